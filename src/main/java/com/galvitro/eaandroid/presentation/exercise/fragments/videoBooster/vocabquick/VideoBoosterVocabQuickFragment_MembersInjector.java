/*
 * Assigns a presenter and a view to the matching fields of a VideoBoosterVocabQuickFragment, so
 * those fields must be visible from this package. injectMembers takes one value from each stored
 * provider, presenter first. The static injectPresenter and injectView let a caller that already
 * holds instances set each field on its own, as the component's inject path does.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterVocabQuickFragment_MembersInjector
  implements MembersInjector<VideoBoosterVocabQuickFragment>
{
  private final Provider<VocabQuickPresenter> presenterProvider;
  private final Provider<VocabQuickView> viewProvider;
  
  public VideoBoosterVocabQuickFragment_MembersInjector(Provider<VocabQuickPresenter> presenterProvider, Provider<VocabQuickView> viewProvider)
  {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }
  
  public static MembersInjector<VideoBoosterVocabQuickFragment> create(Provider<VocabQuickPresenter> presenterProvider, Provider<VocabQuickView> viewProvider)
  {
    return new VideoBoosterVocabQuickFragment_MembersInjector(presenterProvider, viewProvider);
  }
  
  public static void injectPresenter(VideoBoosterVocabQuickFragment instance, VocabQuickPresenter presenter)
  {
    instance.presenter = presenter;
  }
  
  public static void injectView(VideoBoosterVocabQuickFragment instance, VocabQuickView view)
  {
    instance.view = view;
  }
  
  @Override
  public void injectMembers(VideoBoosterVocabQuickFragment instance)
  {
    // No null check happens here: whatever each provider returns is stored as is, replacing any
    // earlier value.
    injectPresenter(instance, this.presenterProvider.get());
    injectView(instance, this.viewProvider.get());
  }
}

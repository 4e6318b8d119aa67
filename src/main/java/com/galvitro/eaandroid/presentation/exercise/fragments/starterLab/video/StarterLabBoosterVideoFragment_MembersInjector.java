/*
 * Sets the presenter and view fields of a StarterLabBoosterVideoFragment. injectMembers resolves
 * the presenter provider before the view provider and assigns the results in that order. The
 * static setters take values that are already resolved, which lets a component holding its own
 * providers call them directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabBoosterVideoFragment_MembersInjector implements MembersInjector<StarterLabBoosterVideoFragment> {
  private final Provider<StarterLabVideoPresenter> presenterProvider;

  private final Provider<StarterLabVideoView> viewProvider;

  public StarterLabBoosterVideoFragment_MembersInjector(Provider<StarterLabVideoPresenter> presenterProvider, Provider<StarterLabVideoView> viewProvider) {  
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StarterLabBoosterVideoFragment> create(Provider<StarterLabVideoPresenter> presenterProvider, Provider<StarterLabVideoView> viewProvider) {  
      return new StarterLabBoosterVideoFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StarterLabBoosterVideoFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * The field is written directly, so it must stay accessible from this package rather than
   * private.
   */
  public static void injectPresenter(StarterLabBoosterVideoFragment instance, StarterLabVideoPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectView(StarterLabBoosterVideoFragment instance, StarterLabVideoView view) {  
    instance.view = view;
  }
}

/*
 * Assigns a presenter and a view to a fragment's presenter and videoView fields. It does this
 * either through injectMembers, which pulls both values from providers, or through the static
 * setters, which the component calls directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterVideoFragment_MembersInjector
    implements MembersInjector<SkillBoosterVideoFragment> {
  private final Provider<VideoPresenter> presenterProvider;

  private final Provider<VideoView> viewProvider;

  public SkillBoosterVideoFragment_MembersInjector(
      Provider<VideoPresenter> presenterProvider, Provider<VideoView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SkillBoosterVideoFragment> create(
      Provider<VideoPresenter> presenterProvider, Provider<VideoView> viewProvider) {
    return new SkillBoosterVideoFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SkillBoosterVideoFragment instance) {
    // Presenter first, then view, the same order the component uses.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SkillBoosterVideoFragment instance, VideoPresenter presenter) {
    // Writes the field directly, so the field must be reachable from this package; no null check
    // is made here.
    instance.presenter = presenter;
  }

  public static void injectView(SkillBoosterVideoFragment instance, VideoView view) {
    instance.videoView = view;
  }
}

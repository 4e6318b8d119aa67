/*
 * Assigns a TeacherPanelFragment's presenter and view fields directly, either from two providers
 * through injectMembers or from ready objects through the static helpers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherPanelFragment_MembersInjector implements MembersInjector<TeacherPanelFragment> {
  private final Provider<TeacherPanelPresenter> presenterProvider;
  private final Provider<TeacherPanelView> viewProvider;

  public TeacherPanelFragment_MembersInjector(Provider<TeacherPanelPresenter> presenterProvider, Provider<TeacherPanelView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<TeacherPanelFragment> create(Provider<TeacherPanelPresenter> presenterProvider, Provider<TeacherPanelView> viewProvider) {
    return new TeacherPanelFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(TeacherPanelFragment instance) {
    // Each call takes a fresh get() from both providers, presenter first; whether these return new
    // objects or cached ones depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(TeacherPanelFragment instance, TeacherPanelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(TeacherPanelFragment instance, TeacherPanelView view) {
    instance.view = view;
  }
}

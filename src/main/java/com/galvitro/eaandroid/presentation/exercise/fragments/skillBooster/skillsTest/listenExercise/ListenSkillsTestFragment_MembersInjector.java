/*
 * Writes a presenter and a view straight into ListenSkillsTestFragment's fields. injectMembers
 * pulls one of each from the stored providers, while the static helpers take instances already
 * resolved by the caller, as DaggerListenSkillsTestComponent does.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenSkillsTestFragment_MembersInjector implements MembersInjector<ListenSkillsTestFragment> {
  private final Provider<ListenSkillsTestPresenter> presenterProvider;
  private final Provider<ListenSkillsTestView> viewProvider;

  public ListenSkillsTestFragment_MembersInjector(
      Provider<ListenSkillsTestPresenter> presenterProvider,
      Provider<ListenSkillsTestView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ListenSkillsTestFragment> create(
      Provider<ListenSkillsTestPresenter> presenterProvider,
      Provider<ListenSkillsTestView> viewProvider) {
    return new ListenSkillsTestFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ListenSkillsTestFragment instance) {
    // Each call asks the providers again, so injecting twice gives fresh objects unless the
    // providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      ListenSkillsTestFragment instance, ListenSkillsTestPresenter presenter) {
    // A direct field write, so the fragment's presenter and view fields must be accessible from
    // this package.
    instance.presenter = presenter;
  }

  public static void injectView(ListenSkillsTestFragment instance, ListenSkillsTestView view) {
    instance.view = view;
  }
}

/*
 * Fills a MissionFragment's view and presenter fields from two Dagger providers, view first and
 * then presenter, with one get() call each per injectMembers call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MissionFragment_MembersInjector implements MembersInjector<MissionFragment> {
  private final Provider<MissionView> viewProvider;

  private final Provider<MissionPresenter> presenterProvider;

  public MissionFragment_MembersInjector(
      Provider<MissionView> viewProvider, Provider<MissionPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MissionFragment> create(
      Provider<MissionView> viewProvider, Provider<MissionPresenter> presenterProvider) {
    return new MissionFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MissionFragment instance) {
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * These are plain field assignments with no checks. The static setters let a component inject
   * one field at a time without creating this injector, and the fields must stay visible inside
   * this package.
   */
  public static void injectView(MissionFragment instance, MissionView view) {
    instance.view = view;
  }

  public static void injectPresenter(MissionFragment instance, MissionPresenter presenter) {
    instance.presenter = presenter;
  }
}

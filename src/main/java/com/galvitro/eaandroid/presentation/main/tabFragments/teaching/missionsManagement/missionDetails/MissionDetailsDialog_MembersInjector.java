/*
 * Writes a view and a presenter into MissionDetailsDialog's fields. The values come either from
 * the two stored providers through injectMembers or from values passed to the static helpers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the view and presenter directly to MissionDetailsDialog's fields.
 */
public final class MissionDetailsDialog_MembersInjector implements MembersInjector<MissionDetailsDialog> {
  private final Provider<MissionDetailsDialogView> viewProvider;

  private final Provider<MissionDetailsDialogPresenter> presenterProvider;

  public MissionDetailsDialog_MembersInjector(Provider<MissionDetailsDialogView> viewProvider, Provider<MissionDetailsDialogPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MissionDetailsDialog> create(Provider<MissionDetailsDialogView> viewProvider, Provider<MissionDetailsDialogPresenter> presenterProvider) {
    return new MissionDetailsDialog_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MissionDetailsDialog instance) {
    // The providers are asked again on each call; whether the same objects come back depends on
    // how the providers given to create are wrapped.
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectView(MissionDetailsDialog instance, MissionDetailsDialogView view) {
    // This is a direct field write, so the field must be accessible from this package; the value
    // is not null-checked here.
    instance.view = view;
  }

  public static void injectPresenter(MissionDetailsDialog instance, MissionDetailsDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}

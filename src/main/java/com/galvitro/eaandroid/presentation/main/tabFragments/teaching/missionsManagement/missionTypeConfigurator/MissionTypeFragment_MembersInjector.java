/*
 * Writes a presenter and a view into MissionTypeFragment's fields. The values come either from the
 * two stored providers via injectMembers or from values given to the static helpers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the presenter and view directly to MissionTypeFragment's fields.
 */
public final class MissionTypeFragment_MembersInjector implements MembersInjector<MissionTypeFragment> {
  private final Provider<MissionTypePresenter> presenterProvider;

  private final Provider<MissionTypeView> missionTypeViewProvider;

  public MissionTypeFragment_MembersInjector(Provider<MissionTypePresenter> presenterProvider, Provider<MissionTypeView> missionTypeViewProvider) {
    this.presenterProvider = presenterProvider;
    this.missionTypeViewProvider = missionTypeViewProvider;
  }

  public static MembersInjector<MissionTypeFragment> create(Provider<MissionTypePresenter> presenterProvider, Provider<MissionTypeView> missionTypeViewProvider) {
    return new MissionTypeFragment_MembersInjector(presenterProvider, missionTypeViewProvider);
  }

  @Override
  public void injectMembers(MissionTypeFragment instance) {
    // The presenter comes before the view, matching DaggerMissionTypeComponent; with memoized
    // providers, the view fetched second is the same instance the presenter factory received.
    injectPresenter(instance, presenterProvider.get());
    injectMissionTypeView(instance, missionTypeViewProvider.get());
  }

  public static void injectPresenter(MissionTypeFragment instance, MissionTypePresenter presenter) {
    // This is a plain field assignment with no null check; the field must be visible from this
    // package.
    instance.presenter = presenter;
  }

  public static void injectMissionTypeView(MissionTypeFragment instance, MissionTypeView missionTypeView) {
    instance.missionTypeView = missionTypeView;
  }
}

/*
 * Sets the schoolDataCallsPanel field of a ClassDetailsDialog, either from a stored provider
 * through injectMembers or from a given value through the static injectSchoolDataCallsPanel.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails;

import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassDetailsDialog_MembersInjector
    implements MembersInjector<ClassDetailsDialog> {
  private final Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  public ClassDetailsDialog_MembersInjector(
      Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider) {
    this.schoolDataCallsPanelProvider = schoolDataCallsPanelProvider;
  }

  public static MembersInjector<ClassDetailsDialog> create(
      Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider) {
    return new ClassDetailsDialog_MembersInjector(schoolDataCallsPanelProvider);
  }

  @Override
  public void injectMembers(ClassDetailsDialog instance) {
    // Asks the provider on every injection; whether dialogs share one panel depends on that
    // provider.
    injectSchoolDataCallsPanel(instance, schoolDataCallsPanelProvider.get());
  }

  public static void injectSchoolDataCallsPanel(
      ClassDetailsDialog instance, SchoolDataCallsPanel schoolDataCallsPanel) {
    // Plain field write, so the field must be visible from this package; an earlier value is
    // overwritten.
    instance.schoolDataCallsPanel = schoolDataCallsPanel;
  }
}

/*
 * Writes a SchoolDataCallsPanel into TeacherDialog's schoolDataCallsPanel field. injectMembers
 * pulls one value from the stored provider on each call. The static injectSchoolDataCallsPanel
 * does the plain field assignment, and DaggerTeacherClassComponent calls it directly with its
 * cached panel.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog;

import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherDialog_MembersInjector implements MembersInjector<TeacherDialog> {
  private final Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  public TeacherDialog_MembersInjector(
      Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider) {
    this.schoolDataCallsPanelProvider = schoolDataCallsPanelProvider;
  }

  public static MembersInjector<TeacherDialog> create(
      Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider) {
    return new TeacherDialog_MembersInjector(schoolDataCallsPanelProvider);
  }

  @Override
  public void injectMembers(TeacherDialog instance) {
    injectSchoolDataCallsPanel(instance, schoolDataCallsPanelProvider.get());
  }

  public static void injectSchoolDataCallsPanel(TeacherDialog instance,
      SchoolDataCallsPanel schoolDataCallsPanel) {
    instance.schoolDataCallsPanel = schoolDataCallsPanel;
  }
}

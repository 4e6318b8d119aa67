/*
 * Assigns a SchoolDataCallsPanel to a dialog's field. injectMembers resolves the panel from the
 * stored provider, while the static injectSchoolDataCallsPanel takes a ready panel, which is how
 * the component uses it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass;

import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewClassDialog_MembersInjector implements MembersInjector<NewClassDialog> {
  private final Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;

  public NewClassDialog_MembersInjector(
      Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider) {
    this.schoolDataCallsPanelProvider = schoolDataCallsPanelProvider;
  }

  public static MembersInjector<NewClassDialog> create(
      Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider) {
    return new NewClassDialog_MembersInjector(schoolDataCallsPanelProvider);
  }

  @Override
  public void injectMembers(NewClassDialog instance) {
    // Each call resolves the provider anew, so whether dialogs share a panel depends on whether
    // the provider caches.
    injectSchoolDataCallsPanel(instance, schoolDataCallsPanelProvider.get());
  }

  public static void injectSchoolDataCallsPanel(
      NewClassDialog instance, SchoolDataCallsPanel schoolDataCallsPanel) {
    // Direct field assignment from this class means the dialog's field cannot be private.
    instance.schoolDataCallsPanel = schoolDataCallsPanel;
  }
}

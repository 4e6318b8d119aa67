/*
 * Creates a ScheduleAssignmentDialogPresenter by passing a view, an OfflineWelcomeDataRepository,
 * an OrganizationRepository and RxSchedulers to ScheduleAssignmentDialogModule.presenter. get()
 * draws each of those from its provider at call time, create is a static shortcut for the
 * constructor, and proxyPresenter takes ready values instead of providers. Both get() and
 * proxyPresenter reject a null presenter from the module.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleAssignmentDialogModule_PresenterFactory implements Factory<ScheduleAssignmentDialogPresenter> {
  private final ScheduleAssignmentDialogModule module;

  private final Provider<ScheduleAssignmentDialogView> viewProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Holds the providers without calling them, so nothing is built until get() runs.
   */
  public ScheduleAssignmentDialogModule_PresenterFactory(
      ScheduleAssignmentDialogModule module,
      Provider<ScheduleAssignmentDialogView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Fetches all four inputs again on every call and asks the module for a new presenter each time.
   * Single-instance behavior depends on the caller wrapping this factory, as the dialog component
   * does with DoubleCheck. A null from module.presenter becomes a NullPointerException carrying
   * the message below.
   */
  @Override
  public ScheduleAssignmentDialogPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            welcomeRepoProvider.get(),
            organizationRepositoryProvider.get(),
            rxSchedulersProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScheduleAssignmentDialogModule_PresenterFactory create(
      ScheduleAssignmentDialogModule module,
      Provider<ScheduleAssignmentDialogView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ScheduleAssignmentDialogModule_PresenterFactory(
        module, viewProvider, welcomeRepoProvider, organizationRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Makes the same null-checked call as get(), for callers that already hold the view, the
   * repositories and the schedulers.
   */
  public static ScheduleAssignmentDialogPresenter proxyPresenter(
      ScheduleAssignmentDialogModule instance,
      ScheduleAssignmentDialogView view,
      OfflineWelcomeDataRepository welcomeRepo,
      OrganizationRepository organizationRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(view, welcomeRepo, organizationRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a SchoolDataCallsPanel by taking one value from each of seven providers and passing them,
 * in a fixed order, to ClassDetailsDialogModule.schoolDataCallsPanel. No result is cached here:
 * each get() asks every provider again and calls the module method again, so reuse depends on
 * whatever wraps this factory. In DaggerClassDetailsDialogComponent that wrapper is DoubleCheck. A
 * null from the module method is never handed out; it becomes a NullPointerException with a fixed
 * message. proxySchoolDataCallsPanel does the same work with values that are already resolved.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails;

import com.galvitro.eaandroid.data.api.MissionsApi;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassDetailsDialogModule_SchoolDataCallsPanelFactory implements Factory<SchoolDataCallsPanel> {
  /**
   * Module whose schoolDataCallsPanel method does the actual construction; the component's Builder
   * supplies it, or a default instance.
   */
  private final ClassDetailsDialogModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<SchoolApi> schoolApiProvider;

  private final Provider<MissionsApi> missionApiProvider;

  private final Provider<OrganizationRepository> ordanizationRepoProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Only stores references; no provider is asked for a value until get() runs.
   */
  public ClassDetailsDialogModule_SchoolDataCallsPanelFactory(ClassDetailsDialogModule module,
      Provider<UserApi> userApiProvider, Provider<SchoolApi> schoolApiProvider,
      Provider<MissionsApi> missionApiProvider,
      Provider<OrganizationRepository> ordanizationRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.schoolApiProvider = schoolApiProvider;
    this.missionApiProvider = missionApiProvider;
    this.ordanizationRepoProvider = ordanizationRepoProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.statsAndResultsRepositoryProvider = statsAndResultsRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SchoolDataCallsPanel get() {
    // Argument order must match the module method's parameter order. Each call here calls all
    // seven providers once, top to bottom, then checks the module's result for null.
    return Preconditions.checkNotNull(
        module.schoolDataCallsPanel(
            userApiProvider.get(),
            schoolApiProvider.get(),
            missionApiProvider.get(),
            ordanizationRepoProvider.get(),
            welcomeDataRepositoryProvider.get(),
            statsAndResultsRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses, equivalent to calling the constructor with the same
   * eight arguments.
   */
  public static ClassDetailsDialogModule_SchoolDataCallsPanelFactory create(ClassDetailsDialogModule module,
      Provider<UserApi> userApiProvider, Provider<SchoolApi> schoolApiProvider,
      Provider<MissionsApi> missionApiProvider,
      Provider<OrganizationRepository> ordanizationRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ClassDetailsDialogModule_SchoolDataCallsPanelFactory(
        module, userApiProvider, schoolApiProvider, missionApiProvider, ordanizationRepoProvider,
        welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider, rxSchedulersProvider);
  }

  /** Proxies {@link ClassDetailsDialogModule#schoolDataCallsPanel(UserApi, SchoolApi, MissionsApi, OrganizationRepository, OfflineWelcomeDataRepository, StatsAndResultsRepository, RxSchedulers)}. */
  public static SchoolDataCallsPanel proxySchoolDataCallsPanel(ClassDetailsDialogModule instance,
      UserApi userApi, SchoolApi schoolApi, MissionsApi missionApi,
      OrganizationRepository ordanizationRepo, OfflineWelcomeDataRepository welcomeDataRepository,
      StatsAndResultsRepository statsAndResultsRepository, RxSchedulers rxSchedulers) {
    // Same null check as get(), but with the caller passing values directly, so no provider is
    // involved.
    return Preconditions.checkNotNull(
        instance.schoolDataCallsPanel(
            userApi,
            schoolApi,
            missionApi,
            ordanizationRepo,
            welcomeDataRepository,
            statsAndResultsRepository,
            rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates SchoolDataCallsPanel objects by calling TeacherClassModule.schoolDataCallsPanel with
 * seven dependencies taken from providers. The constructor and create only store the module and
 * providers, so get resolves every provider and asks the module anew each time. get keeps nothing
 * between calls, and DaggerTeacherClassComponent wraps the factory in DoubleCheck to get a single
 * panel. proxySchoolDataCallsPanel runs the same module call on objects the caller has already
 * resolved.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog;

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

public final class TeacherClassModule_SchoolDataCallsPanelFactory implements Factory<SchoolDataCallsPanel> {
  private final TeacherClassModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<MissionsApi> missionsApiProvider;

  private final Provider<SchoolApi> schoolApiProvider;

  private final Provider<OrganizationRepository> ordanizationRepoProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Arguments are stored unchecked; a null module or provider shows up only when get first runs,
   * as a NullPointerException.
   */
  public TeacherClassModule_SchoolDataCallsPanelFactory(TeacherClassModule module,
      Provider<UserApi> userApiProvider, Provider<MissionsApi> missionsApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<OrganizationRepository> ordanizationRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.missionsApiProvider = missionsApiProvider;
    this.schoolApiProvider = schoolApiProvider;
    this.ordanizationRepoProvider = ordanizationRepoProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.statsAndResultsRepositoryProvider = statsAndResultsRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SchoolDataCallsPanel get() {
    // Java evaluates the arguments left to right, so the providers are asked in parameter order,
    // user API first and schedulers last. An exception from any of them stops the call before the
    // module runs, and a null panel from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.schoolDataCallsPanel(userApiProvider.get(), missionsApiProvider.get(), schoolApiProvider.get(), ordanizationRepoProvider.get(), welcomeDataRepositoryProvider.get(), statsAndResultsRepositoryProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeacherClassModule_SchoolDataCallsPanelFactory create(TeacherClassModule module,
      Provider<UserApi> userApiProvider, Provider<MissionsApi> missionsApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<OrganizationRepository> ordanizationRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new TeacherClassModule_SchoolDataCallsPanelFactory(module, userApiProvider, missionsApiProvider, schoolApiProvider, ordanizationRepoProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider, rxSchedulersProvider);
  }

  public static SchoolDataCallsPanel proxySchoolDataCallsPanel(TeacherClassModule instance,
      UserApi userApi, MissionsApi missionsApi, SchoolApi schoolApi,
      OrganizationRepository ordanizationRepo, OfflineWelcomeDataRepository welcomeDataRepository,
      StatsAndResultsRepository statsAndResultsRepository, RxSchedulers rxSchedulers) {
    // Same null rule as get, but no provider is consulted: the caller's objects go straight to the
    // module, and nothing is kept after the call.
    return Preconditions.checkNotNull(instance.schoolDataCallsPanel(userApi, missionsApi, schoolApi, ordanizationRepo, welcomeDataRepository, statsAndResultsRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns the module's schoolDataCallsPanel(...) method into a Factory, which the component wraps
 * for reuse. It stores the module and seven providers. get() resolves them in a fixed order (the
 * user, school and missions APIs, then the ordanizationRepo, welcome data and stats repositories,
 * then the schedulers) and calls the module once with the results. A null from the module becomes
 * a NullPointerException. proxySchoolDataCallsPanel makes the same call on values supplied
 * directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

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

public final class TeacherPanelModule_SchoolDataCallsPanelFactory implements Factory<SchoolDataCallsPanel> {
  private final TeacherPanelModule module;
  private final Provider<UserApi> userApiProvider;
  private final Provider<SchoolApi> schoolApiProvider;
  private final Provider<MissionsApi> missionsApiProvider;
  private final Provider<OrganizationRepository> ordanizationRepoProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores references only; no provider is queried until get(), so constructing this factory
   * touches no API or repository.
   */
  public TeacherPanelModule_SchoolDataCallsPanelFactory(TeacherPanelModule module, Provider<UserApi> userApiProvider, Provider<SchoolApi> schoolApiProvider, Provider<MissionsApi> missionsApiProvider, Provider<OrganizationRepository> ordanizationRepoProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.schoolApiProvider = schoolApiProvider;
    this.missionsApiProvider = missionsApiProvider;
    this.ordanizationRepoProvider = ordanizationRepoProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.statsAndResultsRepositoryProvider = statsAndResultsRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SchoolDataCallsPanel get() {
    // Arguments are evaluated left to right. If one provider throws, for example an AppComponent
    // adapter that finds a null, the providers after it are not called and the module method never
    // runs. Each invocation builds a new panel; in the component, DoubleCheck limits this to the
    // first request.
    return Preconditions.checkNotNull(module.schoolDataCallsPanel(userApiProvider.get(), schoolApiProvider.get(), missionsApiProvider.get(), ordanizationRepoProvider.get(), welcomeDataRepositoryProvider.get(), statsAndResultsRepositoryProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the component passes its AppComponent adapters here, in
   * the parameter order shown.
   */
  public static TeacherPanelModule_SchoolDataCallsPanelFactory create(TeacherPanelModule module, Provider<UserApi> userApiProvider, Provider<SchoolApi> schoolApiProvider, Provider<MissionsApi> missionsApiProvider, Provider<OrganizationRepository> ordanizationRepoProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new TeacherPanelModule_SchoolDataCallsPanelFactory(module, userApiProvider, schoolApiProvider, missionsApiProvider, ordanizationRepoProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold all seven dependencies; it still rejects
   * a null result from the module.
   */
  public static SchoolDataCallsPanel proxySchoolDataCallsPanel(TeacherPanelModule instance, UserApi userApi, SchoolApi schoolApi, MissionsApi missionsApi, OrganizationRepository ordanizationRepo, OfflineWelcomeDataRepository welcomeDataRepository, StatsAndResultsRepository statsAndResultsRepository, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.schoolDataCallsPanel(userApi, schoolApi, missionsApi, ordanizationRepo, welcomeDataRepository, statsAndResultsRepository, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}

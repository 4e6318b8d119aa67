/*
 * Builds a SchoolDataCallsPanel by calling NewClassModule.schoolDataCallsPanel with seven
 * dependencies. It stores providers rather than values, so nothing is resolved until get. Each get
 * resolves all seven again and calls the module again, and any reuse of a panel comes only from a
 * caching wrapper such as the component's DoubleCheck. The static proxy does the same call with
 * values the caller has already resolved. Both paths reject a null panel with a
 * NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass;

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

public final class NewClassModule_SchoolDataCallsPanelFactory
    implements Factory<SchoolDataCallsPanel> {
  /**
   * This is the module instance whose schoolDataCallsPanel method is invoked. The component passes
   * either a caller-supplied module or a default one.
   */
  private final NewClassModule module;

  private final Provider<UserApi> userApiProvider;

  private final Provider<MissionsApi> missionsApiProvider;

  private final Provider<SchoolApi> schoolApiProvider;

  private final Provider<OrganizationRepository> ordanizationRepoProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * References are stored without null checks, so a null provider only fails with a
   * NullPointerException once get dereferences it.
   */
  public NewClassModule_SchoolDataCallsPanelFactory(
      NewClassModule module,
      Provider<UserApi> userApiProvider,
      Provider<MissionsApi> missionsApiProvider,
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
    // Arguments are evaluated left to right, so userApiProvider is resolved first. If it throws,
    // the later providers are never called and the module is not reached. The order must match the
    // module method's parameter list.
    return Preconditions.checkNotNull(
        module.schoolDataCallsPanel(
            userApiProvider.get(),
            missionsApiProvider.get(),
            schoolApiProvider.get(),
            ordanizationRepoProvider.get(),
            welcomeDataRepositoryProvider.get(),
            statsAndResultsRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component calls this method. It only forwards to the constructor and adds no checks.
   */
  public static NewClassModule_SchoolDataCallsPanelFactory create(
      NewClassModule module,
      Provider<UserApi> userApiProvider,
      Provider<MissionsApi> missionsApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<OrganizationRepository> ordanizationRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new NewClassModule_SchoolDataCallsPanelFactory(
        module,
        userApiProvider,
        missionsApiProvider,
        schoolApiProvider,
        ordanizationRepoProvider,
        welcomeDataRepositoryProvider,
        statsAndResultsRepositoryProvider,
        rxSchedulersProvider);
  }

  /** Proxies {@link NewClassModule#schoolDataCallsPanel(UserApi, MissionsApi, SchoolApi, OrganizationRepository, OfflineWelcomeDataRepository, StatsAndResultsRepository, RxSchedulers)}. */
  public static SchoolDataCallsPanel proxySchoolDataCallsPanel(
      NewClassModule instance,
      UserApi userApi,
      MissionsApi missionsApi,
      SchoolApi schoolApi,
      OrganizationRepository ordanizationRepo,
      OfflineWelcomeDataRepository welcomeDataRepository,
      StatsAndResultsRepository statsAndResultsRepository,
      RxSchedulers rxSchedulers) {
    // This does the same as get, but it makes no provider lookups, and a null return from the
    // module still throws with the @Provides message.
    return Preconditions.checkNotNull(
        instance.schoolDataCallsPanel(
            userApi,
            missionsApi,
            schoolApi,
            ordanizationRepo,
            welcomeDataRepository,
            statsAndResultsRepository,
            rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a MissionRepository that DatabaseServiceModule builds from an AppDatabase, a
 * MissionsApi, RxSchedulers and an OrganizationRepository. The constructor and create only store
 * the module and four providers. get() resolves them in that order and passes the results to
 * missionRepository, so this binding needs an OrganizationRepository to be available in the same
 * graph. proxyMissionRepository runs the same module call with arguments that are already
 * resolved.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.MissionsApi;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_MissionRepositoryFactory implements Factory<MissionRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<MissionsApi> missionsApiProvider;

  private final Provider<RxSchedulers> rxSchedulerProvider;

  /**
   * The OrganizationRepository is itself an injected binding. Resolving it inside get() may build
   * that repository and its own dependencies before the module method runs.
   */
  private final Provider<OrganizationRepository> orgRepoProvider;

  public DatabaseServiceModule_MissionRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<MissionsApi> missionsApiProvider,
      Provider<RxSchedulers> rxSchedulerProvider,
      Provider<OrganizationRepository> orgRepoProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.missionsApiProvider = missionsApiProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.orgRepoProvider = orgRepoProvider;
  }

  @Override
  public MissionRepository get() {
    // Arguments are pulled left to right. If any provider throws, the later providers are not
    // consulted and the module method is not called. A null repository throws with this message.
    return Preconditions.checkNotNull(
        module.missionRepository(appDatabaseProvider.get(), missionsApiProvider.get(), rxSchedulerProvider.get(), orgRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_MissionRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<MissionsApi> missionsApiProvider, Provider<RxSchedulers> rxSchedulerProvider,
      Provider<OrganizationRepository> orgRepoProvider) {
    return new DatabaseServiceModule_MissionRepositoryFactory(module, appDatabaseProvider, missionsApiProvider, rxSchedulerProvider, orgRepoProvider);
  }

  public static MissionRepository proxyMissionRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase, MissionsApi missionsApi, RxSchedulers rxScheduler,
      OrganizationRepository orgRepo) {
    return Preconditions.checkNotNull(instance.missionRepository(appDatabase, missionsApi, rxScheduler, orgRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}

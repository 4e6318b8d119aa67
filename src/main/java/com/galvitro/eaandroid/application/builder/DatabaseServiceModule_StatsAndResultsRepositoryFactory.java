/*
 * Supplies a StatsAndResultsRepository by keeping one Provider for each dependency and asking
 * DatabaseServiceModule.statsAndResultsRepository to build the object. get() resolves all six
 * dependencies at call time, so constructing the factory fetches nothing. create() is the static
 * way to wire the factory, and proxyStatsAndResultsRepository() does the same build from values
 * the caller has already resolved. Both paths refuse a null result.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_StatsAndResultsRepositoryFactory implements Factory<StatsAndResultsRepository> {
   /**
    * Module instance whose statsAndResultsRepository method does the construction. Only the
    * reference is stored, so any state in the module is shared with other factories that hold the
    * same instance.
    */
   private final DatabaseServiceModule module;

   private final Provider<AppDatabase> appDatabaseProvider;

   private final Provider<UserApi> userApiProvider;

   private final Provider<SchoolApi> schoolApiProvider;

   private final Provider<RxSchedulers> rxSchedulerProvider;

   /**
    * Two of the inputs, this one and welcomeRepoProvider, are repositories themselves. Resolving
    * them inside get() can therefore build further objects before this repository exists.
    */
   private final Provider<OrganizationRepository> orgRepoProvider;

   private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

   public DatabaseServiceModule_StatsAndResultsRepositoryFactory(DatabaseServiceModule module,
       Provider<AppDatabase> appDatabaseProvider, Provider<UserApi> userApiProvider,
       Provider<SchoolApi> schoolApiProvider, Provider<RxSchedulers> rxSchedulerProvider,
       Provider<OrganizationRepository> orgRepoProvider,
       Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
     this.module = module;
     this.appDatabaseProvider = appDatabaseProvider;
     this.userApiProvider = userApiProvider;
     this.schoolApiProvider = schoolApiProvider;
     this.rxSchedulerProvider = rxSchedulerProvider;
     this.orgRepoProvider = orgRepoProvider;
     this.welcomeRepoProvider = welcomeRepoProvider;
   }

   @Override
  public StatsAndResultsRepository get() {
     // The six Provider.get() calls run left to right, in parameter order, before the module
     // method runs. If the module returns null, Preconditions.checkNotNull throws a
     // NullPointerException with the message shown, so null never reaches the caller.
     return Preconditions.checkNotNull(module.statsAndResultsRepository(appDatabaseProvider.get(), userApiProvider.get(), schoolApiProvider.get(), rxSchedulerProvider.get(), orgRepoProvider.get(), welcomeRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Only wraps the constructor, keeping the same argument order. No Provider is called here.
    */
   public static DatabaseServiceModule_StatsAndResultsRepositoryFactory create(DatabaseServiceModule module,
       Provider<AppDatabase> appDatabaseProvider, Provider<UserApi> userApiProvider,
       Provider<SchoolApi> schoolApiProvider, Provider<RxSchedulers> rxSchedulerProvider,
       Provider<OrganizationRepository> orgRepoProvider,
       Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
     return new DatabaseServiceModule_StatsAndResultsRepositoryFactory(module, appDatabaseProvider, userApiProvider, schoolApiProvider, rxSchedulerProvider, orgRepoProvider, welcomeRepoProvider);
   }

   /**
    * Skips the Providers: the caller passes dependencies that are already built. A null result
    * fails the same way as in get().
    */
   public static StatsAndResultsRepository proxyStatsAndResultsRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase, UserApi userApi,
      SchoolApi schoolApi, RxSchedulers rxScheduler, OrganizationRepository orgRepo,
      OfflineWelcomeDataRepository welcomeRepo) {
     return Preconditions.checkNotNull(instance.statsAndResultsRepository(appDatabase, userApi, schoolApi, rxScheduler, orgRepo, welcomeRepo), "Cannot return null from a non-@Nullable @Provides method");
   }
}

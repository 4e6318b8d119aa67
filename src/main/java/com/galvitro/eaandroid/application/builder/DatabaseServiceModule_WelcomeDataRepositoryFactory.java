/*
 * Supplies the OfflineWelcomeDataRepository from an AppDatabase and the Rx schedulers through
 * DatabaseServiceModule.welcomeDataRepository. The study and stats-and-results factories in this
 * package both take this repository as an input, so it sits earlier in their dependency chain.
 * get() resolves both inputs lazily, and proxyWelcomeDataRepository takes them ready-made.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_WelcomeDataRepositoryFactory implements Factory<OfflineWelcomeDataRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DatabaseServiceModule_WelcomeDataRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public OfflineWelcomeDataRepository get() {
    // Resolves the database first and the schedulers second, then calls the module. A null
    // repository leads to a NullPointerException with the shown message rather than a null result.
    return Preconditions.checkNotNull(module.welcomeDataRepository(appDatabaseProvider.get(), rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_WelcomeDataRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DatabaseServiceModule_WelcomeDataRepositoryFactory(module, appDatabaseProvider, rxSchedulersProvider);
  }

  /**
   * Builds from dependencies the caller already holds, in the order database then schedulers. The
   * null check is the same as in get().
   */
  public static OfflineWelcomeDataRepository proxyWelcomeDataRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.welcomeDataRepository(appDatabase, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}

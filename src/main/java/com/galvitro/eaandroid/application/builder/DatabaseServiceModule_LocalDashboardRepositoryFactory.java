/*
 * Supplies a LocalDashboardRepository made by the module method from an AppDatabase. The database
 * is fetched from its provider when get() is called, and a null result is refused.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LocalDashboardRepository from DatabaseServiceModule.localDashboardRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_LocalDashboardRepositoryFactory implements Factory<LocalDashboardRepository> {
  private final DatabaseServiceModule module;

  /**
   * Stores the provider only, so no database is needed until a repository is requested.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_LocalDashboardRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalDashboardRepository get() {
    // No repository is kept. A new module call happens on every get(), and a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(module.localDashboardRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_LocalDashboardRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_LocalDashboardRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same module call and check, for a caller passing its own AppDatabase.
   */
  public static LocalDashboardRepository proxyLocalDashboardRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.localDashboardRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

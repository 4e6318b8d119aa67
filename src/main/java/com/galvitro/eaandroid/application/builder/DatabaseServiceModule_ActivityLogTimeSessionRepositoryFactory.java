/*
 * Builds the repository only when asked. get() takes a database from the AppDatabase provider,
 * hands it to the module method and refuses a null result.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.user.ActiveLogTimeSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ActiveLogTimeSessionRepository from DatabaseServiceModule.activityLogTimeSessionRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_ActivityLogTimeSessionRepositoryFactory implements Factory<ActiveLogTimeSessionRepository> {
  private final DatabaseServiceModule module;

  /**
   * This field holds a provider, not a database, so no AppDatabase is obtained while the factory
   * is built. One is obtained only when get() runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_ActivityLogTimeSessionRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ActiveLogTimeSessionRepository get() {
    // Nothing is cached here. A second get() asks the provider and the module method again, and
    // any sharing of instances is up to them.
    return Preconditions.checkNotNull(module.activityLogTimeSessionRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ActivityLogTimeSessionRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_ActivityLogTimeSessionRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same module call and null check as get(), for a caller that already holds an
   * AppDatabase and so needs no provider.
   */
  public static ActiveLogTimeSessionRepository proxyActivityLogTimeSessionRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.activityLogTimeSessionRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LocalImageRepository from localImageRepository, passing it the AppDatabase that the
 * provider yields when get() runs, and rejects a null result.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.LocalImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LocalImageRepository from DatabaseServiceModule.localImageRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_LocalImageRepositoryFactory implements Factory<LocalImageRepository> {
  private final DatabaseServiceModule module;

  /**
   * The provider is held so that the database is fetched on demand, once per get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_LocalImageRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalImageRepository get() {
    // Each call reruns the module method, because nothing is cached in this factory.
    return Preconditions.checkNotNull(module.localImageRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_LocalImageRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_LocalImageRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same null-checked module call for a caller that already has a database.
   */
  public static LocalImageRepository proxyLocalImageRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.localImageRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Yields a FavouriteRepository on request. The AppDatabase from the provider goes into
 * favouriteRepository, and a null result is rejected.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a FavouriteRepository from DatabaseServiceModule.favouriteRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_FavouriteRepositoryFactory implements Factory<FavouriteRepository> {
  private final DatabaseServiceModule module;

  /**
   * The database is obtained through this provider only when get() runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_FavouriteRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FavouriteRepository get() {
    // Nothing is retained between calls, so each get() asks both the provider and the module
    // again.
    return Preconditions.checkNotNull(module.favouriteRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_FavouriteRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_FavouriteRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same null-checked call for code holding an AppDatabase instead of a provider.
   */
  public static FavouriteRepository proxyFavouriteRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.favouriteRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

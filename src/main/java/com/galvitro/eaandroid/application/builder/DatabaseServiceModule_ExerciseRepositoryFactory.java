/*
 * Yields an ExerciseRepository by asking the AppDatabase provider for a database and passing it to
 * exerciseRepository, then checking the result is not null.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ExerciseRepository from DatabaseServiceModule.exerciseRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_ExerciseRepositoryFactory implements Factory<ExerciseRepository> {
  private final DatabaseServiceModule module;

  /**
   * A provider is kept so that the database is fetched only inside get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_ExerciseRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ExerciseRepository get() {
    // Every call reaches the module method again, because this factory caches nothing. A null
    // return becomes a NullPointerException.
    return Preconditions.checkNotNull(module.exerciseRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ExerciseRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_ExerciseRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same null-checked call, with the database supplied directly by the caller.
   */
  public static ExerciseRepository proxyExerciseRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.exerciseRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

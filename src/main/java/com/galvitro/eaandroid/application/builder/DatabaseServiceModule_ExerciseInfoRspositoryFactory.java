/*
 * Produces an ExerciseInfoRepository through DatabaseServiceModule.exerciseInfoRspository, feeding
 * it an AppDatabase read from the provider at each request and refusing null.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ExerciseInfoRepository from DatabaseServiceModule.exerciseInfoRspository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_ExerciseInfoRspositoryFactory implements Factory<ExerciseInfoRepository> {
  private final DatabaseServiceModule module;

  /**
   * The database comes from this provider at get() time, so creating the factory has no database
   * cost.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_ExerciseInfoRspositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ExerciseInfoRepository get() {
    // The factory keeps no repository, so every get() invokes exerciseInfoRspository again. A null
    // return throws with this message.
    return Preconditions.checkNotNull(module.exerciseInfoRspository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ExerciseInfoRspositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_ExerciseInfoRspositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same module call and null check for a caller that passes its own AppDatabase.
   */
  public static ExerciseInfoRepository proxyExerciseInfoRspository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.exerciseInfoRspository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LocalPhotoVocabExerciseRepository that
 * DatabaseServiceModule.photoVocabExerciseRepository builds from an AppDatabase and RxSchedulers.
 * The constructor and create only hold the module and two providers, so no dependency is resolved
 * until get() runs. get() resolves the database, then the schedulers, and passes both on.
 * proxyPhotoVocabExerciseRepository makes the same module call with values given directly.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_PhotoVocabExerciseRepositoryFactory implements Factory<LocalPhotoVocabExerciseRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<RxSchedulers> rxSchedulerProvider;

  public DatabaseServiceModule_PhotoVocabExerciseRepositoryFactory(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<RxSchedulers> rxSchedulerProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
  }

  @Override
  public LocalPhotoVocabExerciseRepository get() {
    // The database is resolved before the schedulers, so if resolving the database fails, the
    // scheduler provider is never asked. A null repository from the module throws with this
    // message.
    return Preconditions.checkNotNull(
        module.photoVocabExerciseRepository(appDatabaseProvider.get(), rxSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_PhotoVocabExerciseRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<RxSchedulers> rxSchedulerProvider) {
    return new DatabaseServiceModule_PhotoVocabExerciseRepositoryFactory(module, appDatabaseProvider, rxSchedulerProvider);
  }

  public static LocalPhotoVocabExerciseRepository proxyPhotoVocabExerciseRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase, RxSchedulers rxScheduler) {
    return Preconditions.checkNotNull(instance.photoVocabExerciseRepository(appDatabase, rxScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

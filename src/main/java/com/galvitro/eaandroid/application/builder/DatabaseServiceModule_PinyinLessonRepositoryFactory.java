/*
 * Supplies a PinyinLessonRepository that DatabaseServiceModule builds from an AppDatabase. The
 * constructor and create store the module and the database provider without resolving it. get()
 * fetches the database on each call and passes it to pinyinLessonRepository.
 * proxyPinyinLessonRepository calls the same method with a database given directly.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_PinyinLessonRepositoryFactory implements Factory<PinyinLessonRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_PinyinLessonRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PinyinLessonRepository get() {
    // Nothing is cached here, so every get() repeats both the provider lookup and the module call.
    // A null result throws with this message.
    return Preconditions.checkNotNull(
        module.pinyinLessonRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_PinyinLessonRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_PinyinLessonRepositoryFactory(module, appDatabaseProvider);
  }

  public static PinyinLessonRepository proxyPinyinLessonRepository(DatabaseServiceModule instance,
      AppDatabase appDatabases) {
    return Preconditions.checkNotNull(instance.pinyinLessonRepository(appDatabases), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LocalPhotoVocabRepository that DatabaseServiceModule builds from an AppDatabase. The
 * constructor and create only store the module and the database provider. get() resolves the
 * database each time and calls photoVocabRepository. proxyPhotoVocabRepository calls the same
 * method with a database passed in by the caller.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_PhotoVocabRepositoryFactory implements Factory<LocalPhotoVocabRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_PhotoVocabRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalPhotoVocabRepository get() {
    return Preconditions.checkNotNull(
        module.photoVocabRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_PhotoVocabRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_PhotoVocabRepositoryFactory(module, appDatabaseProvider);
  }

  public static LocalPhotoVocabRepository proxyPhotoVocabRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    // Both paths apply the same check: a null repository from the module throws a
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.photoVocabRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

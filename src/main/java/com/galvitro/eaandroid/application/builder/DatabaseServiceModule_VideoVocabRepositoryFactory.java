/*
 * Builds a VideoVocabRepository by handing an AppDatabase to
 * DatabaseServiceModule.videoVocabRepository. get() looks up the database only when called, and
 * proxyVideoVocabRepository takes a database the caller supplies.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_VideoVocabRepositoryFactory implements Factory<VideoVocabRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_VideoVocabRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VideoVocabRepository get() {
    // Provider first, module second, on each call. If the module returns null, checkNotNull throws
    // a NullPointerException with the message given.
    return Preconditions.checkNotNull(module.videoVocabRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_VideoVocabRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_VideoVocabRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Skips the Provider and passes the given database straight to the module. A null result still
   * throws.
   */
  public static VideoVocabRepository proxyVideoVocabRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.videoVocabRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a StudentListInfoRepository from a single AppDatabase dependency by calling
 * DatabaseServiceModule.studentListInfoRepository. get() resolves the database lazily, and
 * proxyStudentListInfoRepository accepts one the caller already has.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.teaching.StudentListInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_StudentListInfoRepositoryFactory implements Factory<StudentListInfoRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_StudentListInfoRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StudentListInfoRepository get() {
    // Reads the database from its Provider on every call and then calls the module again. A null
    // repository raises a NullPointerException with the given message instead of being returned.
    return Preconditions.checkNotNull(module.studentListInfoRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_StudentListInfoRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_StudentListInfoRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Direct path for callers that already hold an AppDatabase. It applies the same non-null rule.
   */
  public static StudentListInfoRepository proxyStudentListInfoRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.studentListInfoRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a StudentMissionRepository by passing an AppDatabase to
 * DatabaseServiceModule.studentMissionRepository. get() pulls the database from its Provider only
 * when asked, and proxyStudentMissionRepository takes a database that has already been resolved.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_StudentMissionRepositoryFactory implements Factory<StudentMissionRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_StudentMissionRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StudentMissionRepository get() {
    // The Provider is called first and the module second, once per get(). If the module returns
    // null, checkNotNull throws a NullPointerException carrying the stated message.
    return Preconditions.checkNotNull(module.studentMissionRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_StudentMissionRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_StudentMissionRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Same construction without the Provider. The caller's AppDatabase is passed straight through
   * and the same null check applies.
   */
  public static StudentMissionRepository proxyStudentMissionRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.studentMissionRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

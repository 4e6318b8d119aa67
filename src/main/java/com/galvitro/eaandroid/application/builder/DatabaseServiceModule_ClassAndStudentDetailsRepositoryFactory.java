/*
 * Creates a ClassAndStudentDetailsRepository on demand. get() pulls an AppDatabase from its
 * provider, gives it to the module method and throws a NullPointerException if nothing comes back.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ClassAndStudentDetailsRepository from DatabaseServiceModule.classAndStudentDetailsRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_ClassAndStudentDetailsRepositoryFactory implements Factory<ClassAndStudentDetailsRepository> {
  private final DatabaseServiceModule module;

  /**
   * A provider is stored instead of a database, so the database is reached only when get() is
   * called and not while the factory is built.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_ClassAndStudentDetailsRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClassAndStudentDetailsRepository get() {
    // Nothing is memoised here. Each get() requests the database and calls
    // classAndStudentDetailsRepository anew.
    return Preconditions.checkNotNull(module.classAndStudentDetailsRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ClassAndStudentDetailsRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_ClassAndStudentDetailsRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same null-checked module call for a caller that holds an AppDatabase directly.
   */
  public static ClassAndStudentDetailsRepository proxyClassAndStudentDetailsRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.classAndStudentDetailsRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

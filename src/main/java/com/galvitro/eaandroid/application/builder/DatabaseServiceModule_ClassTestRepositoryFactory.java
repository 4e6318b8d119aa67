/*
 * Produces a ClassTestRepository from the module method, using an AppDatabase taken from its
 * provider at request time, and rejects a null result.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ClassTestRepository from DatabaseServiceModule.classTestRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_ClassTestRepositoryFactory implements Factory<ClassTestRepository> {
  private final DatabaseServiceModule module;

  /**
   * Lazily supplies the database. It is asked once per get() and never during construction.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_ClassTestRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClassTestRepository get() {
    // The module method runs on every call. This class holds no repository, so reuse depends on
    // the module or any scoping around the factory.
    return Preconditions.checkNotNull(module.classTestRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ClassTestRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_ClassTestRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same null-checked call for code that already has the module and a database in hand.
   */
  public static ClassTestRepository proxyClassTestRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.classTestRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates a UserManualRepository from an AppDatabase through
 * DatabaseServiceModule.userManualRepository. get() resolves the database lazily, and
 * proxyUserManualRepository takes one that is already resolved.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_UserManualRepositoryFactory implements Factory<UserManualRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_UserManualRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserManualRepository get() {
    // Each call reads the database Provider and invokes the module afresh. If the module returns
    // null, a NullPointerException with the message shown is thrown instead of returning null.
    return Preconditions.checkNotNull(module.userManualRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_UserManualRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_UserManualRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Takes an AppDatabase directly instead of a Provider. It enforces the same non-null result.
   */
  public static UserManualRepository proxyUserManualRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.userManualRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

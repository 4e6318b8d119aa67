/*
 * Supplies a LocalSearchStringsRepository that DatabaseServiceModule builds from an AppDatabase.
 * The constructor and create only store the provider. get() resolves it on each call and forwards
 * the database to the module. proxyLocalSearchStringsRepository instead takes a database the
 * caller has already obtained.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_LocalSearchStringsRepositoryFactory implements Factory<LocalSearchStringsRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_LocalSearchStringsRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalSearchStringsRepository get() {
    // Each call asks the provider for an AppDatabase afresh. Whether the same repository comes
    // back twice depends on the module and the provider, not on this factory. A null result throws
    // with this message.
    return Preconditions.checkNotNull(
        module.localSearchStringsRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_LocalSearchStringsRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_LocalSearchStringsRepositoryFactory(module, appDatabaseProvider);
  }

  public static LocalSearchStringsRepository proxyLocalSearchStringsRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.localSearchStringsRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

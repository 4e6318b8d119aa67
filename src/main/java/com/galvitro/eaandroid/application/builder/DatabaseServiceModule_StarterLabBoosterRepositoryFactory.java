/*
 * Supplies a LocalStarterLabRepository through DatabaseServiceModule.starterLabBoosterRepository,
 * which takes an AppDatabase. The constructor and create only store the module and the database
 * provider. get() resolves the database on each call and hands it to the module.
 * proxyStarterLabBoosterRepository calls the module with a database supplied directly.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_StarterLabBoosterRepositoryFactory implements Factory<LocalStarterLabRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_StarterLabBoosterRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalStarterLabRepository get() {
    // Each get() repeats the provider lookup and the module call, with no caching in this factory.
    // A null repository throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.starterLabBoosterRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_StarterLabBoosterRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_StarterLabBoosterRepositoryFactory(module, appDatabaseProvider);
  }

  public static LocalStarterLabRepository proxyStarterLabBoosterRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.starterLabBoosterRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

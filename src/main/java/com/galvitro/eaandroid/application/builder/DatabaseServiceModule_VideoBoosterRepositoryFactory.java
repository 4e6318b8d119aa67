/*
 * Provides the LocalVideoBoosterRepository by passing an AppDatabase to
 * DatabaseServiceModule.videoBoosterRepository. The study-repository factory in this package takes
 * this type as one of its inputs. get() resolves the database on demand, and
 * proxyVideoBoosterRepository takes a ready one.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_VideoBoosterRepositoryFactory implements Factory<LocalVideoBoosterRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_VideoBoosterRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalVideoBoosterRepository get() {
    // Gets the database from its Provider and then calls the module, every time get() runs. A null
    // repository is rejected with a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.videoBoosterRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_VideoBoosterRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_VideoBoosterRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Direct build from an already-resolved database. It uses the same null check as get().
   */
  public static LocalVideoBoosterRepository proxyVideoBoosterRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.videoBoosterRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

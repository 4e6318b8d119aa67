/*
 * Yields a VisualSkillBoosterRepository by passing an AppDatabase to
 * DatabaseServiceModule.visualSkillBoosterRepository. get() resolves the database through its
 * Provider at call time, and proxyVisualSkillBoosterRepository accepts an instance that is already
 * resolved.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_VisualSkillBoosterRepositoryFactory implements Factory<VisualSkillBoosterRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_VisualSkillBoosterRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VisualSkillBoosterRepository get() {
    // Every invocation reads the database Provider and then calls the module method. checkNotNull
    // turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.visualSkillBoosterRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_VisualSkillBoosterRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_VisualSkillBoosterRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Same construction without a Provider: the caller's AppDatabase goes straight to the module. A
   * null return is rejected as in get().
   */
  public static VisualSkillBoosterRepository proxyVisualSkillBoosterRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.visualSkillBoosterRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LocalSkillBoosterRepository that DatabaseServiceModule builds from an AppDatabase.
 * The constructor and create keep the module and the database provider. get() resolves the
 * database on each call and passes it to skillBoosterRepository. proxySkillBoosterRepository calls
 * that method with a database the caller supplies.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_SkillBoosterRepositoryFactory implements Factory<LocalSkillBoosterRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_SkillBoosterRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocalSkillBoosterRepository get() {
    // The database is resolved only here, not at construction. A null repository from the module
    // throws with this message rather than being returned.
    return Preconditions.checkNotNull(
        module.skillBoosterRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_SkillBoosterRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabasesProvider) {
    return new DatabaseServiceModule_SkillBoosterRepositoryFactory(module, appDatabasesProvider);
  }

  public static LocalSkillBoosterRepository proxySkillBoosterRepository(
      DatabaseServiceModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.skillBoosterRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

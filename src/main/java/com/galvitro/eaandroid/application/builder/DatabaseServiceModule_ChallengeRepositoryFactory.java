/*
 * Creates a ChallengeRepository by fetching an AppDatabase from its provider and passing it to the
 * module method. A null result is turned into a NullPointerException.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ChallengeRepository from DatabaseServiceModule.challengeRepository and an AppDatabase provider.
 */
public final class DatabaseServiceModule_ChallengeRepositoryFactory implements Factory<ChallengeRepository> {
  private final DatabaseServiceModule module;

  /**
   * The database is requested lazily through this provider, one request per get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_ChallengeRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ChallengeRepository get() {
    // Each call runs challengeRepository again. This factory keeps no instance.
    return Preconditions.checkNotNull(module.challengeRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_ChallengeRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_ChallengeRepositoryFactory(module, appDatabaseProvider);
  }

  /**
   * Does the same call and null check with a database the caller already has, so no factory or
   * provider is needed.
   */
  public static ChallengeRepository proxyChallengeRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.challengeRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an OrganizationRepository that DatabaseServiceModule builds from an AppDatabase alone.
 * The constructor and create just store the module and the database provider. get() resolves the
 * database and calls organizationRepository. proxyOrganizationRepository does the same with a
 * database the caller passes in.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_OrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseServiceModule_OrganizationRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public OrganizationRepository get() {
    // The database is requested on every get(), and the factory keeps no reference to the
    // repository it returns. A null from the module throws with this message.
    return Preconditions.checkNotNull(
        module.organizationRepository(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_OrganizationRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseServiceModule_OrganizationRepositoryFactory(module, appDatabaseProvider);
  }

  public static OrganizationRepository proxyOrganizationRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.organizationRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}

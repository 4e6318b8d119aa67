/*
 * Builds an AssignmentRepository each time get() runs. It pulls one value from each of four
 * providers and passes them all to DatabaseServiceModule.assignmentsRepository, which must not
 * return null.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.AssignmentApi;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AssignmentRepository from DatabaseServiceModule.assignmentsRepository and its 4 dependency providers.
 */
public final class DatabaseServiceModule_AssignmentsRepositoryFactory implements Factory<AssignmentRepository> {
  private final DatabaseServiceModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<AssignmentApi> assignmentApiProvider;

  private final Provider<RxSchedulers> rxSchedulerProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  /**
   * The four providers are only stored here. None of them is called, so building the factory
   * touches no database, API, schedulers or organization repository.
   */
  public DatabaseServiceModule_AssignmentsRepositoryFactory(DatabaseServiceModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<AssignmentApi> assignmentApiProvider, Provider<RxSchedulers> rxSchedulerProvider, Provider<OrganizationRepository> organizationRepositoryProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.assignmentApiProvider = assignmentApiProvider;
    this.rxSchedulerProvider = rxSchedulerProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  @Override
  public AssignmentRepository get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // database, API, schedulers, organization repository. If one of them throws, the later ones
    // are never asked and the module method does not run. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.assignmentsRepository(appDatabaseProvider.get(), assignmentApiProvider.get(), rxSchedulerProvider.get(), organizationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseServiceModule_AssignmentsRepositoryFactory create(
      DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider, Provider<AssignmentApi> assignmentApiProvider, Provider<RxSchedulers> rxSchedulerProvider, Provider<OrganizationRepository> organizationRepositoryProvider) {
    return new DatabaseServiceModule_AssignmentsRepositoryFactory(module, appDatabaseProvider, assignmentApiProvider, rxSchedulerProvider, organizationRepositoryProvider);
  }

  /**
   * For a caller that already holds all four values. The parameters follow the module method's
   * order, and the same null check applies.
   */
  public static AssignmentRepository proxyAssignmentsRepository(DatabaseServiceModule instance,
      AppDatabase appDatabase, AssignmentApi assignmentApi, RxSchedulers rxScheduler, OrganizationRepository organizationRepository) {
    return Preconditions.checkNotNull(instance.assignmentsRepository(appDatabase, assignmentApi, rxScheduler, organizationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a TeacherClassesRepository by resolving the database, the user and school APIs, the Rx
 * schedulers and an OrganizationRepository, then calling
 * DatabaseServiceModule.teacherClassesRepository. It takes the same first five inputs as the
 * stats-and-results factory but not the welcome-data repository. get() defers all lookups until it
 * is called, and proxyTeacherClassesRepository uses values the caller has already built.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.database.AppDatabase;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_TeacherClassesRepositoryFactory implements Factory<TeacherClassesRepository> {
   /**
    * Module reference whose teacherClassesRepository method does the work. It is kept as given so
    * each get() calls the same module instance.
    */
   private final DatabaseServiceModule module;

   private final Provider<AppDatabase> appDatabaseProvider;

   private final Provider<UserApi> userApiProvider;

   private final Provider<SchoolApi> schoolApiProvider;

   private final Provider<RxSchedulers> rxSchedulerProvider;

   private final Provider<OrganizationRepository> orgRepoProvider;

   public DatabaseServiceModule_TeacherClassesRepositoryFactory(DatabaseServiceModule module,
       Provider<AppDatabase> appDatabaseProvider, Provider<UserApi> userApiProvider,
       Provider<SchoolApi> schoolApiProvider, Provider<RxSchedulers> rxSchedulerProvider,
       Provider<OrganizationRepository> orgRepoProvider) {
     this.module = module;
     this.appDatabaseProvider = appDatabaseProvider;
     this.userApiProvider = userApiProvider;
     this.schoolApiProvider = schoolApiProvider;
     this.rxSchedulerProvider = rxSchedulerProvider;
     this.orgRepoProvider = orgRepoProvider;
   }

   @Override
  public TeacherClassesRepository get() {
     // Calls each Provider once per invocation, in the order database, userApi, schoolApi,
     // schedulers, orgRepo, before building. checkNotNull turns a null return into a
     // NullPointerException with the stated message.
     return Preconditions.checkNotNull(module.teacherClassesRepository(appDatabaseProvider.get(), userApiProvider.get(), schoolApiProvider.get(), rxSchedulerProvider.get(), orgRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static DatabaseServiceModule_TeacherClassesRepositoryFactory create(
       DatabaseServiceModule module, Provider<AppDatabase> appDatabaseProvider,
       Provider<UserApi> userApiProvider, Provider<SchoolApi> schoolApiProvider,
       Provider<RxSchedulers> rxSchedulerProvider,
       Provider<OrganizationRepository> orgRepoProvider) {
     return new DatabaseServiceModule_TeacherClassesRepositoryFactory(module, appDatabaseProvider, userApiProvider, schoolApiProvider, rxSchedulerProvider, orgRepoProvider);
   }

   /**
    * Same build path for callers that hold concrete dependencies. The five arguments must be in
    * the order the module method declares, and a null result is refused the same way.
    */
   public static TeacherClassesRepository proxyTeacherClassesRepository(DatabaseServiceModule instance,
       AppDatabase appDatabase, UserApi userApi, SchoolApi schoolApi, RxSchedulers rxScheduler,
       OrganizationRepository orgRepo) {
     return Preconditions.checkNotNull(instance.teacherClassesRepository(appDatabase, userApi, schoolApi, rxScheduler, orgRepo), "Cannot return null from a non-@Nullable @Provides method");
   }
}

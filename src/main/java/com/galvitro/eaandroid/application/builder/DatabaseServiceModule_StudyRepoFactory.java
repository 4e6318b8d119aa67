/*
 * Assembles a StudyRepository from four dependencies: the offline welcome-data repository, the Rx
 * schedulers, the local video-booster repository and the StudyApi. These are handed to
 * DatabaseServiceModule.studyRepo. get() resolves them lazily through Providers, and
 * proxyStudyRepo takes them already built. Unlike the single-database factories here, no
 * AppDatabase is passed in directly.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseServiceModule_StudyRepoFactory implements Factory<StudyRepository> {
   private final DatabaseServiceModule module;

   /**
    * The repositories in this Provider and in vbRepoProvider also come from factories in this
    * package, so calling get() can first trigger their own construction.
    */
   private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

   private final Provider<RxSchedulers> rxSchedulersProvider;

   private final Provider<LocalVideoBoosterRepository> vbRepoProvider;

   private final Provider<StudyApi> studyApiProvider;

   public DatabaseServiceModule_StudyRepoFactory(DatabaseServiceModule module,
       Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
       Provider<RxSchedulers> rxSchedulersProvider,
       Provider<LocalVideoBoosterRepository> vbRepoProvider,
       Provider<StudyApi> studyApiProvider) {
     this.module = module;
     this.welcomeRepoProvider = welcomeRepoProvider;
     this.rxSchedulersProvider = rxSchedulersProvider;
     this.vbRepoProvider = vbRepoProvider;
     this.studyApiProvider = studyApiProvider;
   }

   @Override
  public StudyRepository get() {
     // Resolves the four Providers left to right in the order welcomeRepo, rxSchedulers, vbRepo,
     // studyApi, then calls studyRepo. A null return becomes a NullPointerException with the
     // message given here.
     return Preconditions.checkNotNull(module.studyRepo(welcomeRepoProvider.get(), rxSchedulersProvider.get(), vbRepoProvider.get(), studyApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static DatabaseServiceModule_StudyRepoFactory create(DatabaseServiceModule module,
       Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
       Provider<RxSchedulers> rxSchedulersProvider,
       Provider<LocalVideoBoosterRepository> vbRepoProvider,
       Provider<StudyApi> studyApiProvider) {
     // Builds the factory without resolving anything. Argument order must match the constructor's,
     // because the three repository-typed and scheduler Providers are separate parameters that
     // Java checks only by type.
     return new DatabaseServiceModule_StudyRepoFactory(module, welcomeRepoProvider, rxSchedulersProvider, vbRepoProvider, studyApiProvider);
   }

   /**
    * Non-Provider path: the caller supplies finished dependencies in the same order as get() would
    * resolve them. A null result is rejected as in get().
    */
   public static StudyRepository proxyStudyRepo(DatabaseServiceModule instance,
       OfflineWelcomeDataRepository welcomeRepo, RxSchedulers rxSchedulers,
       LocalVideoBoosterRepository vbRepo, StudyApi studyApi) {
     return Preconditions.checkNotNull(instance.studyRepo(welcomeRepo, rxSchedulers, vbRepo, studyApi), "Cannot return null from a non-@Nullable @Provides method");
   }
}

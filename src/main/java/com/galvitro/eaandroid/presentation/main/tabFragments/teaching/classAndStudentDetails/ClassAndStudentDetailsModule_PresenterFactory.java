/*
 * Builds a presenter by taking one value from each of eight providers and passing them, in a fixed
 * order, to the module's presenter method. If that method returns null, Dagger's
 * Preconditions.checkNotNull throws a NullPointerException with the given message. get() resolves
 * every dependency again on each call and caches nothing. The component gets single-instance
 * behaviour by wrapping this factory in DoubleCheck. proxyPresenter does the same construction but
 * takes values the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails;

import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassAndStudentDetailsModule_PresenterFactory
    implements Factory<ClassAndStudentDetailsPresenter> {
  /**
   * This module instance does the actual construction. The component passes the same module to the
   * view factory.
   */
  private final ClassAndStudentDetailsModule module;
  /**
   * The component passes its DoubleCheck-wrapped view provider here. The presenter therefore
   * receives the same view object that is later injected into the fragment.
   */
  private final Provider<ClassAndStudentDetailsView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;
  private final Provider<TeacherClassesRepository> teacherClassesRepoProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<SchoolApi> schoolApiProvider;

  public ClassAndStudentDetailsModule_PresenterFactory(
      ClassAndStudentDetailsModule module,
      Provider<ClassAndStudentDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<TeacherClassesRepository> teacherClassesRepoProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SchoolApi> schoolApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.classAndStudentDetailsRepositoryProvider = classAndStudentDetailsRepositoryProvider;
    this.teacherClassesRepoProvider = teacherClassesRepoProvider;
    this.userApiProvider = userApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.schoolApiProvider = schoolApiProvider;
  }

  /**
   * Each call invokes all eight providers and module.presenter again. Any object that must be
   * shared has to come from a caching provider upstream.
   */
  @Override
  public ClassAndStudentDetailsPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
          viewProvider.get(), 
          rxSchedulersProvider.get(), 
          welcomeDataRepositoryProvider.get(), 
          classAndStudentDetailsRepositoryProvider.get(), 
          teacherClassesRepoProvider.get(), 
          userApiProvider.get(), 
          rxBusProvider.get(), 
          schoolApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. It keeps the providers as given and calls none of them.
   */
  public static ClassAndStudentDetailsModule_PresenterFactory create(
      ClassAndStudentDetailsModule module,
      Provider<ClassAndStudentDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<TeacherClassesRepository> teacherClassesRepoProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<SchoolApi> schoolApiProvider) {
    return new ClassAndStudentDetailsModule_PresenterFactory(
        module, 
        viewProvider, 
        rxSchedulersProvider, 
        welcomeDataRepositoryProvider, 
        classAndStudentDetailsRepositoryProvider, 
        teacherClassesRepoProvider, 
        userApiProvider, 
        rxBusProvider, 
        schoolApiProvider);
  }

  /**
   * Skips the providers entirely. The caller supplies every argument, and a null result is
   * rejected exactly as in get().
   */
  public static ClassAndStudentDetailsPresenter proxyPresenter(
      ClassAndStudentDetailsModule instance,
      ClassAndStudentDetailsView view,
      RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ClassAndStudentDetailsRepository classAndStudentDetailsRepository,
      TeacherClassesRepository teacherClassesRepo,
      UserApi userApi,
      RxBus rxBus,
      SchoolApi schoolApi) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view, 
            rxSchedulers, 
            welcomeDataRepository, 
            classAndStudentDetailsRepository, 
            teacherClassesRepo, 
            userApi, 
            rxBus, 
            schoolApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ClassTestStudentDetailsPresenter by fetching a view, RxSchedulers, AssessmentApi,
 * ClassTestRepository and OfflineWelcomeDataRepository from their providers and handing them to
 * the module's presenter method. A null result from the module becomes a NullPointerException
 * carrying the message shown, so it never reaches the fragment. Each get call asks every provider
 * again, so whether instances are shared depends on the providers passed in.
 * DaggerClassTestStudentDetailsComponent wraps this factory in DoubleCheck so that only one
 * presenter is built per component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails;

import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsPresenter;
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassTestStudentDetailsModule_PresenterFactory implements Factory<ClassTestStudentDetailsPresenter> {
  /**
   * Module whose presenter method does the actual construction; this factory only gathers the
   * arguments for it.
   */
  private final ClassTestStudentDetailsModule module;

  private final Provider<ClassTestStudentDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AssessmentApi> assessmentApiProvider;

  private final Provider<ClassTestRepository> classTestRepoProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get runs,
   * and creating the factory during component setup costs nothing.
   */
  public ClassTestStudentDetailsModule_PresenterFactory(ClassTestStudentDetailsModule module,
      Provider<ClassTestStudentDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AssessmentApi> assessmentApiProvider,
      Provider<ClassTestRepository> classTestRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.assessmentApiProvider = assessmentApiProvider;
    this.classTestRepoProvider = classTestRepoProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
  }

  @Override
  public ClassTestStudentDetailsPresenter get() {
    // Arguments are fetched in parameter order on every call, and an exception from any provider
    // propagates before the module is reached; with unscoped providers each call would build a
    // fresh presenter.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            assessmentApiProvider.get(),
            classTestRepoProvider.get(),
            welcomeRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component uses this form when wiring its presenter provider.
   */
  public static ClassTestStudentDetailsModule_PresenterFactory create(
      ClassTestStudentDetailsModule module,
      Provider<ClassTestStudentDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AssessmentApi> assessmentApiProvider,
      Provider<ClassTestRepository> classTestRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    return new ClassTestStudentDetailsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, assessmentApiProvider, classTestRepoProvider, welcomeRepoProvider);
  }

  /**
   * Builds the presenter from instances already in hand, bypassing providers, with the same null
   * check as get.
   */
  public static ClassTestStudentDetailsPresenter proxyPresenter(ClassTestStudentDetailsModule instance,
      ClassTestStudentDetailsView view, RxSchedulers rxSchedulers, AssessmentApi assessmentApi,
      ClassTestRepository classTestRepo, OfflineWelcomeDataRepository welcomeRepo) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, assessmentApi, classTestRepo, welcomeRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

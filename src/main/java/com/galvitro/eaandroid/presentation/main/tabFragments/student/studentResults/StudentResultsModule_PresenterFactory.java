/*
 * Supplies a StudentResultsPresenter by resolving the view, model, schedulers and results
 * repository from four providers and handing them to the module's presenter method, rejecting a
 * null result with a NullPointerException. The factory keeps no state besides the module and the
 * providers, so each get() calls the module again. The component wraps this factory in DoubleCheck
 * so that the presenter is built only once.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentResultsModule_PresenterFactory
    implements Factory<StudentResultsPresenter> {
  private final StudentResultsModule module;

  private final Provider<StudentResultsView> viewProvider;

  private final Provider<StudentResultsModel> modelProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ResultsAndActivityRepository> resultsRepoProvider;

  public StudentResultsModule_PresenterFactory(
      StudentResultsModule module,
      Provider<StudentResultsView> viewProvider,
      Provider<StudentResultsModel> modelProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ResultsAndActivityRepository> resultsRepoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.resultsRepoProvider = resultsRepoProvider;
  }

  @Override
  public StudentResultsPresenter get() {
    // The four providers are read left to right in argument order, so an exception thrown while
    // resolving one stops the later ones from being read and the module from being called.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            modelProvider.get(),
            rxSchedulersProvider.get(),
            resultsRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentResultsModule_PresenterFactory create(
      StudentResultsModule module,
      Provider<StudentResultsView> viewProvider,
      Provider<StudentResultsModel> modelProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ResultsAndActivityRepository> resultsRepoProvider) {
    return new StudentResultsModule_PresenterFactory(
        module, viewProvider, modelProvider, rxSchedulersProvider, resultsRepoProvider);
  }

  /**
   * Static variant that takes already-resolved arguments for callers that bypass providers; it
   * applies the same null check to the module's result.
   */
  public static StudentResultsPresenter proxyPresenter(
      StudentResultsModule instance,
      StudentResultsView view,
      StudentResultsModel model,
      RxSchedulers rxSchedulers,
      ResultsAndActivityRepository resultsRepo) {
    return Preconditions.checkNotNull(
        instance.presenter(view, model, rxSchedulers, resultsRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the support-content presenter on demand. get() pulls a view, an RxSchedulers and an
 * OfflineWelcomeDataRepository from the three providers held since construction and hands them, in
 * that order, to AboutModule.presenter. proxyPresenter makes the same call with values the caller
 * already holds. Both paths turn a null presenter into a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_PresenterFactory implements Factory<SupportContentViewerPresenter> {
  /**
   * Module whose presenter method does the real construction; when this factory comes from
   * DaggerAboutComponent it is never null, because that Builder refuses to build without a module.
   */
  private final AboutModule module;

  private final Provider<SupportContentViewerView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public AboutModule_PresenterFactory(
      AboutModule module,
      Provider<SupportContentViewerView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public SupportContentViewerPresenter get() {
    // Each call reads all three providers afresh, so without a caching wrapper every get() would
    // build a new presenter; DaggerAboutComponent wraps this factory in DoubleCheck so one
    // presenter serves each component.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AboutModule_PresenterFactory create(
      AboutModule module,
      Provider<SupportContentViewerView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new AboutModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider);
  }

  /**
   * Static route for callers that already hold the dependencies; it skips the providers entirely,
   * so any caching is the caller's job, but it keeps the same null check.
   */
  public static SupportContentViewerPresenter proxyPresenter(
      AboutModule instance,
      SupportContentViewerView view,
      RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository dataRepoitory) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, dataRepoitory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Lets a Dagger component build a PreviewOnBoardingPresenter through PinyinOnBoardingModule's
 * presenter method. The constructor stores five providers. Each get() resolves them in the order
 * view, study API, pinyin lesson repository, welcome data repository, schedulers, and passes the
 * results to the module. A null presenter raises a NullPointerException.
 * DaggerPreviewOnBoardingDagger obtains this factory through create and wraps it in DoubleCheck.
 * proxyPresenter offers the same checked call for dependencies already in hand.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinyinOnBoardingModule_PresenterFactory implements Factory<PreviewOnBoardingPresenter> {
  private final PinyinOnBoardingModule module;

  private final Provider<PreviewOnBoardingView> viewProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PinyinOnBoardingModule_PresenterFactory(PinyinOnBoardingModule module,
      Provider<PreviewOnBoardingView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.studyApiProvider = studyApiProvider;
    this.pinyinLessonRepositoryProvider = pinyinLessonRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Resolves all five providers on every call. Inside DaggerPreviewOnBoardingDagger the
   * DoubleCheck wrapper caches the result, so the presenter is reused per component.
   */
  @Override
  public PreviewOnBoardingPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            studyApiProvider.get(),
            pinyinLessonRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PinyinOnBoardingModule_PresenterFactory create(
      PinyinOnBoardingModule module,
      Provider<PreviewOnBoardingView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PinyinOnBoardingModule_PresenterFactory(
        module, viewProvider, studyApiProvider, pinyinLessonRepositoryProvider, welcomeDataRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Skips the providers; only the returned presenter is checked for null, and the arguments go to
   * the module unchanged.
   */
  public static PreviewOnBoardingPresenter proxyPresenter(
      PinyinOnBoardingModule instance,
      PreviewOnBoardingView view,
      StudyApi studyApi,
      PinyinLessonRepository pinyinLessonRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(view, studyApi, pinyinLessonRepository, welcomeDataRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a DetailsOnBoardingPresenter by passing a view, a pinyin lesson repository, an offline
 * welcome data repository and schedulers to DetailsOnBoardingModule.presenter. The constructor and
 * create only keep the module and the providers, and the dependencies are resolved again at each
 * get. proxyPresenter makes the same module call with values the caller already has. On both paths
 * a null from the module becomes a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsOnBoardingModule_PresenterFactory
    implements Factory<DetailsOnBoardingPresenter> {
  private final DetailsOnBoardingModule module;

  private final Provider<DetailsOnBoardingView> viewProvider;

  private final Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DetailsOnBoardingModule_PresenterFactory(
      DetailsOnBoardingModule module,
      Provider<DetailsOnBoardingView> viewProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.pinyinLessonRepositoryProvider = pinyinLessonRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Resolves the four providers in parameter order on every call and keeps no presenter between
   * calls, so each get reaches module.presenter again.
   */
  @Override
  public DetailsOnBoardingPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            pinyinLessonRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the arguments are stored without null checks, so a null
   * provider or module fails only later, when get uses it.
   */
  public static DetailsOnBoardingModule_PresenterFactory create(
      DetailsOnBoardingModule module,
      Provider<DetailsOnBoardingView> viewProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DetailsOnBoardingModule_PresenterFactory(
        module,
        viewProvider,
        pinyinLessonRepositoryProvider,
        welcomeDataRepositoryProvider,
        rxSchedulersProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the four dependencies.
   */
  public static DetailsOnBoardingPresenter proxyPresenter(
      DetailsOnBoardingModule instance,
      DetailsOnBoardingView view,
      PinyinLessonRepository pinyinLessonRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(view, pinyinLessonRepository, welcomeDataRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Lets a Dagger component build an IntroductionLsfPresenter by calling the module's presenter
 * method. The constructor stores the module and seven providers. Each get() pulls one value from
 * every provider in a fixed order: view, study API, LSF API, local intro repository, pinyin lesson
 * repository, welcome data repository, schedulers. It passes them to module.presenter and rejects
 * a null result. create is a static shortcut for the constructor, and proxyPresenter makes the
 * same null-checked call with values the caller already holds.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import com.galvitro.eaandroid.data.api.LsfApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfPresenter;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntroductionLsfModule_PresenterFactory implements Factory<IntroductionLsfPresenter> {
  /**
   * Module whose presenter method does the actual construction; this factory only gathers
   * arguments for it.
   */
  private final IntroductionLsfModule module;

  private final Provider<IntroductionLsfView> viewProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LsfApi> lsfApiProvider;

  private final Provider<LocalIntroLsfRepository> localIntroLsfRepositoryProvider;

  private final Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public IntroductionLsfModule_PresenterFactory(IntroductionLsfModule module,
      Provider<IntroductionLsfView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LsfApi> lsfApiProvider,
      Provider<LocalIntroLsfRepository> localIntroLsfRepositoryProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.studyApiProvider = studyApiProvider;
    this.lsfApiProvider = lsfApiProvider;
    this.localIntroLsfRepositoryProvider = localIntroLsfRepositoryProvider;
    this.pinyinLessonRepositoryProvider = pinyinLessonRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Nothing is cached here: each call asks every provider again and calls module.presenter again.
   * Whether callers share one presenter depends on how the component wraps this factory.
   */
  @Override
  public IntroductionLsfPresenter get() {
    // If module.presenter returns null, checkNotNull throws a NullPointerException carrying this
    // message, so a null presenter never reaches an injection site.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            studyApiProvider.get(),
            lsfApiProvider.get(),
            localIntroLsfRepositoryProvider.get(),
            pinyinLessonRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the arguments are stored unchanged and not checked for
   * null.
   */
  public static IntroductionLsfModule_PresenterFactory create(
      IntroductionLsfModule module,
      Provider<IntroductionLsfView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LsfApi> lsfApiProvider,
      Provider<LocalIntroLsfRepository> localIntroLsfRepositoryProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new IntroductionLsfModule_PresenterFactory(
        module, viewProvider, studyApiProvider, lsfApiProvider, localIntroLsfRepositoryProvider, pinyinLessonRepositoryProvider, welcomeDataRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Performs the same call as get() but skips the providers entirely, so the caller must supply
   * all seven dependencies. Only the returned presenter is null-checked; null arguments are passed
   * through to the module as they are.
   */
  public static IntroductionLsfPresenter proxyPresenter(
      IntroductionLsfModule instance,
      IntroductionLsfView view,
      StudyApi studyApi,
      LsfApi lsfApi,
      LocalIntroLsfRepository localIntroLsfRepository,
      PinyinLessonRepository pinyinLessonRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            studyApi,
            lsfApi,
            localIntroLsfRepository,
            pinyinLessonRepository,
            welcomeDataRepository,
            rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Lets a Dagger component obtain a PinyinModulePresenter from the module's presenter method and
 * five dependencies. The providers are stored once at construction. Each get() resolves them in
 * the order view, study API, pinyin lesson repository, welcome data repository, schedulers, and
 * throws a NullPointerException if the module returns null. create mirrors the constructor, and
 * proxyPresenter makes the same checked call with dependencies the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinyingModule_PresenterFactory implements Factory<PinyinModulePresenter> {
  private final PinyingModule module;

  private final Provider<PinyinModuleView> viewProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PinyingModule_PresenterFactory(PinyingModule module,
      Provider<PinyinModuleView> viewProvider,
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
   * Nothing is remembered between calls. To share a single presenter, the caller has to wrap this
   * factory, for example in DoubleCheck.
   */
  @Override
  public PinyinModulePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            studyApiProvider.get(),
            pinyinLessonRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PinyingModule_PresenterFactory create(
      PinyingModule module,
      Provider<PinyinModuleView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PinyingModule_PresenterFactory(
        module, viewProvider, studyApiProvider, pinyinLessonRepositoryProvider, welcomeDataRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Bypasses the providers; only the returned presenter is null-checked, not the five arguments.
   */
  public static PinyinModulePresenter proxyPresenter(
      PinyingModule instance,
      PinyinModuleView view,
      StudyApi studyApi,
      PinyinLessonRepository pinyinLessonRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(view, studyApi, pinyinLessonRepository, welcomeDataRepository, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

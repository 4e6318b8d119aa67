/*
 * Builds a DetailsLsfPresenter for injection by calling DetailsLsfModule.presenter with six
 * dependencies. Each dependency is pulled from its own Provider at the moment get is called. The
 * constructor and create only store the module and the providers, so nothing is resolved until
 * get. proxyPresenter takes the same path with values the caller has already resolved. On both
 * paths a null result from the module becomes a NullPointerException with a fixed message.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsLsfModule_PresenterFactory implements Factory<DetailsLsfPresenter> {
  /**
   * Module whose presenter method does the actual construction; the final field keeps the same
   * module for the life of the factory.
   */
  private final DetailsLsfModule module;

  /**
   * The providers are stored unresolved, and each one is read once per get call, in the order of
   * the presenter's parameters.
   */
  private final Provider<DetailsLsfView> viewProvider;

  private final Provider<LocalIntroLsfRepository> introLsfRepositoryProvider;

  private final Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DetailsLsfModule_PresenterFactory(
      DetailsLsfModule module,
      Provider<DetailsLsfView> viewProvider,
      Provider<LocalIntroLsfRepository> introLsfRepositoryProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.introLsfRepositoryProvider = introLsfRepositoryProvider;
    this.pinyinLessonRepositoryProvider = pinyinLessonRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Calls module.presenter on every call and caches nothing here, so any reuse across calls has to
   * come from a wrapper around this factory or from the module itself. The six get calls run in
   * argument order, so a provider that throws stops the later ones from being read.
   */
  @Override
  public DetailsLsfPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            introLsfRepositoryProvider.get(),
            pinyinLessonRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get(),
            mediaLocalRepositoryProvider.get(),
            rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the argument order must match the constructor's, and no
   * argument is null-checked, so a null provider fails only when get reads it.
   */
  public static DetailsLsfModule_PresenterFactory create(
      DetailsLsfModule module,
      Provider<DetailsLsfView> viewProvider,
      Provider<LocalIntroLsfRepository> introLsfRepositoryProvider,
      Provider<PinyinLessonRepository> pinyinLessonRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DetailsLsfModule_PresenterFactory(
        module,
        viewProvider,
        introLsfRepositoryProvider,
        pinyinLessonRepositoryProvider,
        welcomeDataRepositoryProvider,
        mediaLocalRepositoryProvider,
        rxSchedulersProvider);
  }

  /**
   * Bypasses the providers: the caller passes already-built dependencies, and the same null check
   * applies to the module's result.
   */
  public static DetailsLsfPresenter proxyPresenter(
      DetailsLsfModule instance,
      DetailsLsfView view,
      LocalIntroLsfRepository introLsfRepository,
      PinyinLessonRepository pinyinLessonRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      MediaLocalRepository mediaLocalRepository,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            introLsfRepository,
            pinyinLessonRepository,
            welcomeDataRepository,
            mediaLocalRepository,
            rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

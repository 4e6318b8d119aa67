/*
 * Builds the photo vocab catalog presenter for injection. The factory keeps a module and eight
 * providers. Each get() pulls one value from every provider and hands them, in a fixed order, to
 * the module's presenter method. The result is null-checked, so a module that returns null fails
 * when the presenter is requested rather than later in use. This class keeps no presenter of its
 * own, so every get() asks the module again; any reuse has to come from whatever wraps this
 * factory. A static helper offers the same construction from ready-made instances, without
 * providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoVocabsCatalogModule_PresenterFactory implements Factory<PhotoVocabsCatalogPresenter> {
  private final PhotoVocabsCatalogModule module;

  /**
   * One provider per presenter argument; get() reads them in exactly the order of the module
   * method's parameters, view first and bus last.
   */
  private final Provider<PhotoVocabsCatalogView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores the module and providers and resolves nothing, so a provider that cannot supply a
   * value fails only when get() runs.
   */
  public PhotoVocabsCatalogModule_PresenterFactory(
      PhotoVocabsCatalogModule module,
      Provider<PhotoVocabsCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public PhotoVocabsCatalogPresenter get() {
    // Each call resolves all eight providers afresh and calls module.presenter; checkNotNull
    // throws a NullPointerException carrying the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            studyApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order and
   * returning a new factory each time.
   */
  public static PhotoVocabsCatalogModule_PresenterFactory create(
      PhotoVocabsCatalogModule module,
      Provider<PhotoVocabsCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new PhotoVocabsCatalogModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        userApiProvider,
        languageApiProvider,
        studyApiProvider,
        offlineWelcomeDataRepositoryProvider,
        exerciseInfoRepositoryProvider,
        rxBusProvider);
  }

  /**
   * Builds a presenter from instances that are already resolved, skipping the providers; it
   * applies the same null check as get(), so both paths reject a null from the module in the same
   * way.
   */
  public static PhotoVocabsCatalogPresenter proxyPresenter(
      PhotoVocabsCatalogModule instance,
      PhotoVocabsCatalogView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      LanguageApi languageApi,
      StudyApi studyApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            userApi,
            languageApi,
            studyApi,
            offlineWelcomeDataRepository,
            exerciseInfoRepository,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a VocabAcademyPresenter by calling the module's presenter method with one instance from
 * each of seven dependency providers, and rejects a null result. The constructor, or create, only
 * stores the module and the providers. get then pulls from every provider on each call. Whether
 * dependencies or presenters are shared therefore depends on the providers handed in, not on this
 * factory. proxyPresenter makes the same null-checked call for callers that already hold all seven
 * dependencies.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VocabAcademyModule_PresenterFactory
  implements Factory<VocabAcademyPresenter>
{
  /**
   * The module whose presenter method does the real construction; it is called again on every get,
   * since this factory keeps no result.
   */
  private final VocabAcademyModule module;
  private final Provider<StudyApi> studyApiProvider;
  private final Provider<LanguageApi> languageApiProvider;
  private final Provider<VocabAcademyView> viewProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;
  
  /**
   * Only stores references; no provider is queried here, so each dependency is resolved lazily
   * when get runs.
   */
  public VocabAcademyModule_PresenterFactory(VocabAcademyModule module, Provider<StudyApi> studyApiProvider, Provider<LanguageApi> languageApiProvider, Provider<VocabAcademyView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider)
  {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }
  
  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static VocabAcademyModule_PresenterFactory create(VocabAcademyModule module, Provider<StudyApi> studyApiProvider, Provider<LanguageApi> languageApiProvider, Provider<VocabAcademyView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider)
  {
    return new VocabAcademyModule_PresenterFactory(module, studyApiProvider, languageApiProvider, viewProvider, rxBusProvider, rxSchedulersProvider, localVideoBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider);
  }
  
  /**
   * Bypasses the providers: the caller supplies ready instances, and a null return from presenter
   * throws a NullPointerException carrying the given message, exactly as in get.
   */
  public static VocabAcademyPresenter proxyPresenter(VocabAcademyModule instance, StudyApi studyApi, LanguageApi languageApi, VocabAcademyView view, RxBus rxBus, RxSchedulers rxSchedulers, LocalVideoBoosterRepository localVideoBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository)
  {
    return Preconditions.checkNotNull(instance.presenter(studyApi, languageApi, view, rxBus, rxSchedulers, localVideoBoosterRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VocabAcademyPresenter get()
  {
    // Providers are read left to right, study API first and offline welcome repository last,
    // before presenter is invoked; if any provider throws, the module is never reached. Two calls
    // make two calls to the module, so sharing one presenter needs a caching wrapper around this
    // factory.
    return Preconditions.checkNotNull(this.module.presenter(this.studyApiProvider.get(), this.languageApiProvider.get(), this.viewProvider.get(), this.rxBusProvider.get(), this.rxSchedulersProvider.get(), this.localVideoBoosterRepositoryProvider.get(), this.offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

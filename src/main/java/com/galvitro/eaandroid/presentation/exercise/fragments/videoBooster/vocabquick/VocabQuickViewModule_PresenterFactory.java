/*
 * Builds a VocabQuickPresenter by passing one instance from each of six providers to the module's
 * presenter method, and rejects a null result. The constructor, or create, stores the module and
 * the providers without querying them. get resolves all six every time it runs. proxyPresenter
 * performs the same null-checked call with instances the caller already holds.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VocabQuickViewModule_PresenterFactory
  implements Factory<VocabQuickPresenter>
{
  /**
   * The module whose presenter method constructs the result; it is consulted on every get.
   */
  private final VocabQuickViewModule module;
  private final Provider<VocabQuickView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;
  private final Provider<StudentMissionRepository> studentMissionRepoProvider;
  private final Provider<LanguageApi> languageApiProvider;
  
  /**
   * No provider is read here, so a dependency that fails to resolve only surfaces on the first
   * get.
   */
  public VocabQuickViewModule_PresenterFactory(VocabQuickViewModule module, Provider<VocabQuickView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudentMissionRepository> studentMissionRepoProvider, Provider<LanguageApi> languageApiProvider)
  {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studentMissionRepoProvider = studentMissionRepoProvider;
    this.languageApiProvider = languageApiProvider;
  }
  
  /**
   * Same as the constructor; the component calls this from initialize with its memoized view
   * provider and five AppComponent adapters.
   */
  public static VocabQuickViewModule_PresenterFactory create(VocabQuickViewModule module, Provider<VocabQuickView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudentMissionRepository> studentMissionRepoProvider, Provider<LanguageApi> languageApiProvider)
  {
    return new VocabQuickViewModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, localVideoBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, studentMissionRepoProvider, languageApiProvider);
  }
  
  /**
   * Skips the providers entirely; a null return from presenter throws a NullPointerException with
   * the given message.
   */
  public static VocabQuickPresenter proxyPresenter(VocabQuickViewModule instance, VocabQuickView view, RxSchedulers rxSchedulers, LocalVideoBoosterRepository localVideoBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository, StudentMissionRepository studentMissionRepo, LanguageApi languageApi)
  {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, localVideoBoosterRepository, offlineWelcomeDataRepository, studentMissionRepo, languageApi), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VocabQuickPresenter get()
  {
    // Providers are read in order, view first and language API last, so a failing view provider
    // stops construction before the AppComponent adapters are asked. In
    // DaggerVocabQuickViewComponent the view provider is memoized, so the view given to the
    // presenter is the one later injected into the fragment.
    return Preconditions.checkNotNull(this.module.presenter(this.viewProvider.get(), this.rxSchedulersProvider.get(), this.localVideoBoosterRepositoryProvider.get(), this.offlineWelcomeDataRepositoryProvider.get(), this.studentMissionRepoProvider.get(), this.languageApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

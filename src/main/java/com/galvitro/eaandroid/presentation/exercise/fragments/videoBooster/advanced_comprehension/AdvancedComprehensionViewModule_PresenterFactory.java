/*
 * Builds an AdvancedComprehensionPresenter by pulling six dependencies from providers and passing
 * them to the module's presenter method, then null-checking the result. The constructor and
 * create() only store the module and providers, and nothing is resolved until get() runs. Each
 * get() therefore fetches values from every provider and calls the module again. proxyPresenter
 * does the same construction for callers that already hold the resolved dependencies.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvancedComprehensionViewModule_PresenterFactory
    implements Factory<AdvancedComprehensionPresenter> {
  /**
   * The module's presenter method does the real construction. The module is not null-checked here,
   * so a null module fails only when get() is called.
   */
  private final AdvancedComprehensionViewModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<AdvancedComprehensionView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  /**
   * Argument order must match the module's presenter parameters.
   * DaggerAdvancedComprehensionViewComponent passes its two repository adapters in the last two
   * slots.
   */
  public AdvancedComprehensionViewModule_PresenterFactory(
      AdvancedComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<AdvancedComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public AdvancedComprehensionPresenter get() {
    // Java evaluates the provider calls left to right, so studyApi is resolved first and
    // offlineWelcomeDataRepository last. A null from module.presenter raises NullPointerException
    // with the message below instead of handing null to the injector.
    return Preconditions.checkNotNull(
        module.presenter(
            studyApiProvider.get(),
            rxBusProvider.get(),
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localVideoBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdvancedComprehensionViewModule_PresenterFactory create(
      AdvancedComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<AdvancedComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new AdvancedComprehensionViewModule_PresenterFactory(
        module,
        studyApiProvider,
        rxBusProvider,
        viewProvider,
        rxSchedulersProvider,
        localVideoBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies instead of providers, and applies the same null check.
   */
  public static AdvancedComprehensionPresenter proxyPresenter(
      AdvancedComprehensionViewModule instance,
      StudyApi studyApi,
      RxBus rxBus,
      AdvancedComprehensionView view,
      RxSchedulers rxSchedulers,
      LocalVideoBoosterRepository localVideoBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            localVideoBoosterRepository,
            offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

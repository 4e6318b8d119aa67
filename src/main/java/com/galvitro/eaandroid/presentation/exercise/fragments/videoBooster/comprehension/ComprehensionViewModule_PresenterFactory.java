/*
 * Builds a ComprehensionPresenter by taking one value from each of six Providers and passing them
 * to ComprehensionViewModule.presenter, in the order StudyApi, view, schedulers, bus, video
 * booster repository, welcome data repository. The instance path get() resolves the providers at
 * call time, so each call asks every provider again and runs the module method again; any caching
 * belongs to whatever wraps this factory. The static proxyPresenter takes values that are already
 * resolved instead of providers. Both paths turn a null result from the module into a
 * NullPointerException with a fixed message.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComprehensionViewModule_PresenterFactory implements Factory<ComprehensionPresenter> {
  /**
   * Module whose presenter method does the real construction; it is kept so that every get() can
   * call it.
   */
  private final ComprehensionViewModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<ComprehensionView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs.
   */
  public ComprehensionViewModule_PresenterFactory(
      ComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<ComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public ComprehensionPresenter get() {  
    // Each provider's get() runs here, left to right in argument order, before the module method
    // is called; a null from the module is thrown as a NullPointerException rather than returned.
    return Preconditions.checkNotNull(
        module.presenter(studyApiProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), localVideoBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, which DaggerComprehensionViewComponent uses to build the
   * factory before wrapping it in DoubleCheck.
   */
  public static ComprehensionViewModule_PresenterFactory create(
      ComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<ComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {  
    return new ComprehensionViewModule_PresenterFactory(module, studyApiProvider, viewProvider, rxSchedulersProvider, rxBusProvider, localVideoBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Proxies {@link ComprehensionViewModule#presenter(StudyApi, ComprehensionView, RxSchedulers, RxBus, LocalVideoBoosterRepository, OfflineWelcomeDataRepository)}.
   */
  public static ComprehensionPresenter proxyPresenter(ComprehensionViewModule instance, StudyApi studyApi, ComprehensionView view, RxSchedulers rxSchedulers, RxBus rxBus, LocalVideoBoosterRepository localVideoBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    // Same null check as get(), but the caller supplies the module and all six values directly, so
    // no provider is consulted.
    return Preconditions.checkNotNull(
        instance.presenter(studyApi, view, rxSchedulers, rxBus, localVideoBoosterRepository, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

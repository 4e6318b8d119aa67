/*
 * Builds an AdvancedComprehensionPresenter by taking one value from each of eight providers and
 * passing them, in a fixed order, to the module's presenter method. The factory does no caching:
 * every get() asks all eight providers again and calls the module again. Single-instance behaviour
 * comes from the caller, since the component wraps this factory in DoubleCheck. The static proxy
 * makes the same module call with arguments that are already resolved. In both paths a null
 * presenter from the module becomes a NullPointerException instead of being returned.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvancedComprehensionViewModule_PresenterFactory
    implements Factory<AdvancedComprehensionPresenter> {
  /**
   * Module whose presenter method does the actual construction; the component passes in the same
   * module instance that the view factory uses.
   */
  private final AdvancedComprehensionViewModule module;

  /**
   * Providers are stored rather than their values, so dependencies are resolved when get() runs,
   * not when the factory is built.
   */
  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * In the component this is the DoubleCheck-wrapped view provider, so the presenter receives the
   * same view instance that is later injected into the fragment.
   */
  private final Provider<AdvancedComprehensionView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The component fills this slot with the provider for AppComponent.skillBoosterRepository(),
   * whose value is typed as LocalSkillBoosterRepository.
   */
  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  /**
   * Arguments are stored without null checks, so a null provider only fails later, inside get(),
   * with a NullPointerException.
   */
  public AdvancedComprehensionViewModule_PresenterFactory(
      AdvancedComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<AdvancedComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  @Override
  public AdvancedComprehensionPresenter get() {
    // Java evaluates the providers left to right, and their order must match the module method's
    // parameter order. If any provider throws, the module is never called. A null result fails the
    // check with the message shown.
    return Preconditions.checkNotNull(module.presenter(studyApiProvider.get(), rxBusProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get(), visualSkillBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), mediaLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the component uses; it behaves exactly like the constructor.
   */
  public static AdvancedComprehensionViewModule_PresenterFactory create(
      AdvancedComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<AdvancedComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new AdvancedComprehensionViewModule_PresenterFactory(module, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider, visualSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, mediaLocalRepositoryProvider);
  }

  /** Proxies {@link AdvancedComprehensionViewModule#presenter(StudyApi, RxBus, AdvancedComprehensionView, RxSchedulers, LocalSkillBoosterRepository, VisualSkillBoosterRepository, OfflineWelcomeDataRepository, MediaLocalRepository)}. */
  public static AdvancedComprehensionPresenter proxyPresenter(
      AdvancedComprehensionViewModule instance,
      StudyApi studyApi,
      RxBus rxBus,
      AdvancedComprehensionView view,
      RxSchedulers schedulers,
      LocalSkillBoosterRepository repository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      MediaLocalRepository mediaLocalRepository) {
    // Bypasses providers entirely: the given values go straight to the module. The same null check
    // applies, so a module that returns null still throws here.
    return Preconditions.checkNotNull(instance.presenter(studyApi, rxBus, view, schedulers, repository, visualSkillBoosterRepository, offlineWelcomeDataRepository, mediaLocalRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

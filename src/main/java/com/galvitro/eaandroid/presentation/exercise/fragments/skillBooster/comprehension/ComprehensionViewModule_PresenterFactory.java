/*
 * Produces a ComprehensionPresenter by resolving eight dependencies and passing them to
 * ComprehensionViewModule.presenter: the view, schedulers, event bus, study API and four
 * repositories. get is the provider path used when a component wires the graph, and proxyPresenter
 * is the direct path for callers that already hold instances. Both reject a null result from the
 * module. The factory keeps no instance, so sharing depends on how the supplied providers, and any
 * wrapper around this factory, cache their values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension;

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

public final class ComprehensionViewModule_PresenterFactory implements Factory<ComprehensionPresenter> {
  private final ComprehensionViewModule module;

  /**
   * Providers are held instead of their values, so each dependency is looked up only when get
   * runs, not when the factory is built.
   */
  private final Provider<StudyApi> studyApiProvider;

  private final Provider<ComprehensionView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  public ComprehensionViewModule_PresenterFactory(ComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider, Provider<ComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  /**
   * Each call resolves all eight providers in the module method's parameter order: study API,
   * view, schedulers, bus, local skill booster, offline welcome data, visual skill booster, media
   * local. It then calls the module again, so two calls can yield two distinct presenters. A null
   * from the module throws NullPointerException carrying the message shown.
   */
  @Override
  public ComprehensionPresenter get() {
    return Preconditions.checkNotNull(module.presenter(studyApiProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), localSkillBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), visualSkillBoosterRepositoryProvider.get(), mediaLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The argument order here differs from the BuildingSentences factory, with the view second and
   * the bus fourth. Callers must follow this order, although passing providers of the wrong types
   * would not compile.
   */
  public static ComprehensionViewModule_PresenterFactory create(ComprehensionViewModule module,
      Provider<StudyApi> studyApiProvider, Provider<ComprehensionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new ComprehensionViewModule_PresenterFactory(module, studyApiProvider, viewProvider, rxSchedulersProvider, rxBusProvider, localSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, visualSkillBoosterRepositoryProvider, mediaLocalRepositoryProvider);
  }

  /**
   * Skips the providers and forwards the given instances to the module, with the same null check
   * as get; the caller decides what is shared.
   */
  public static ComprehensionPresenter proxyPresenter(ComprehensionViewModule instance,
      StudyApi studyApi, ComprehensionView view, RxSchedulers rxSchedulers, RxBus rxBus,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      MediaLocalRepository mediaLocalRepository) {
    return Preconditions.checkNotNull(instance.presenter(studyApi, view, rxSchedulers, rxBus, localSkillBoosterRepository, offlineWelcomeDataRepository, visualSkillBoosterRepository, mediaLocalRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns the module's presenter method into a Factory: the constructor stores the module and six
 * dependency providers, and each get resolves them and passes them to module.presenter. It does no
 * caching, so each get builds a new presenter unless a caller wraps it, as the component does with
 * DoubleCheck. proxyPresenter calls the same module method with values already in hand and skips
 * the providers.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StarterLabDialogueModule_PresenterFactory
    implements Factory<StarterLabDialoguePresenter> {
  private final StarterLabDialogueModule module;

  private final Provider<StudyRepository> studyRepoProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StarterLabDialogueView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  // These two providers are named differently from the component's fields but receive its local
  // starter lab and welcome data repository providers, matched by position in create.
  private final Provider<LocalStarterLabRepository> starterLabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public StarterLabDialogueModule_PresenterFactory(
      StarterLabDialogueModule module,
      Provider<StudyRepository> studyRepoProvider,
      Provider<RxBus> rxBusProvider,
      Provider<StarterLabDialogueView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalStarterLabRepository> starterLabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyRepoProvider = studyRepoProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.starterLabRepositoryProvider = starterLabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  // Arguments are resolved left to right, so the study repository, rx bus and view are fetched
  // before the schedulers and repositories; an exception from an earlier provider stops the later
  // ones from being asked. A null result becomes a NullPointerException with the message below.
  @Override
  public StarterLabDialoguePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            studyRepoProvider.get(),
            rxBusProvider.get(),
            viewProvider.get(),
            rxSchedulersProvider.get(),
            starterLabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // This is the static creation point the component uses; it only stores the providers, so nothing
  // is fetched until get.
  public static StarterLabDialogueModule_PresenterFactory create(
      StarterLabDialogueModule module,
      Provider<StudyRepository> studyRepoProvider,
      Provider<RxBus> rxBusProvider,
      Provider<StarterLabDialogueView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalStarterLabRepository> starterLabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new StarterLabDialogueModule_PresenterFactory(
        module,
        studyRepoProvider,
        rxBusProvider,
        viewProvider,
        rxSchedulersProvider,
        starterLabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /** Proxies {@link StarterLabDialogueModule#presenter(StudyRepository, RxBus, StarterLabDialogueView, RxSchedulers, LocalStarterLabRepository, OfflineWelcomeDataRepository)}. */
  public static StarterLabDialoguePresenter proxyPresenter(
      StarterLabDialogueModule instance,
      StudyRepository studyRepo,
      RxBus rxBus,
      StarterLabDialogueView view,
      RxSchedulers rxSchedulers,
      LocalStarterLabRepository starterLabRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    // Follows the same null rule as get, so callers that bypass the providers still cannot receive
    // a null presenter.
    return Preconditions.checkNotNull(
        instance.presenter(
            studyRepo,
            rxBus,
            view,
            rxSchedulers,
            starterLabRepository,
            offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a MultipleChoiceExercisePresenter by calling MultipleChoiceModule.presenter with six
 * dependencies, each pulled from its own provider at the moment get() runs. The factory keeps no
 * presenter itself, so every get() yields whatever the module returns for that call. Any caching
 * comes from a wrapper such as the DoubleCheck used by the component. A null return from the
 * module fails with NullPointerException instead of being passed on. proxyPresenter offers the
 * same call for code that already holds the dependency objects.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultipleChoiceModule_PresenterFactory
    implements Factory<MultipleChoiceExercisePresenter> {
  /**
   * The module instance whose presenter method is invoked on every get().
   */
  private final MultipleChoiceModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<MultipleChoiceExerciseView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public MultipleChoiceModule_PresenterFactory(
      MultipleChoiceModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<MultipleChoiceExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public MultipleChoiceExercisePresenter get() {
    // Arguments are fetched in parameter order, so the view provider runs second. With the
    // component's memoized view provider, this creates the view if it does not exist yet.
    return Preconditions.checkNotNull(
        module.presenter(
            studyApiProvider.get(),
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            videoBoosterRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a fresh, uncached factory. Callers wanting a single presenter wrap the result, as the
   * component does with DoubleCheck.provider.
   */
  public static MultipleChoiceModule_PresenterFactory create(
      MultipleChoiceModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<MultipleChoiceExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new MultipleChoiceModule_PresenterFactory(
        module,
        studyApiProvider,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        videoBoosterRepositoryProvider,
        welcomeDataRepositoryProvider);
  }

  /** Proxies {@link MultipleChoiceModule#presenter(StudyApi, MultipleChoiceExerciseView, RxSchedulers, RxBus, LocalVideoBoosterRepository, OfflineWelcomeDataRepository)}. */
  public static MultipleChoiceExercisePresenter proxyPresenter(
      MultipleChoiceModule instance,
      StudyApi api,
      MultipleChoiceExerciseView view,
      RxSchedulers schedulers,
      RxBus bus,
      LocalVideoBoosterRepository videoBoosterRepository,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    // Skips the providers: the caller passes the module and concrete dependencies, and the same
    // null check applies to the result.
    return Preconditions.checkNotNull(
        instance.presenter(api, view, schedulers, bus, videoBoosterRepository, welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

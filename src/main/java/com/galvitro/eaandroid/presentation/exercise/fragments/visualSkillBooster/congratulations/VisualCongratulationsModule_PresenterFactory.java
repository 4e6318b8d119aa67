/*
 * Builds a VisualCongratulationsPresenter by delegating to VisualCongratulationsModule.presenter
 * with five dependencies: the view, Rx schedulers, the local skill booster repository, the offline
 * welcome data repository and the study API. get resolves each dependency from its provider at
 * call time. create is the static entry the component uses to build the factory, while
 * proxyPresenter takes already resolved values instead of providers. A null result from the module
 * becomes a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here: each get call invokes module.presenter anew, so single-instance
 * behaviour depends on the caller wrapping this factory, as the component does with DoubleCheck.
 */
public final class VisualCongratulationsModule_PresenterFactory
    implements Factory<VisualCongratulationsPresenter> {
  private final VisualCongratulationsModule module;

  private final Provider<VisualCongratulationsView> viewVisualProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<StudyApi> studyApiProvider;

  public VisualCongratulationsModule_PresenterFactory(
      VisualCongratulationsModule module,
      Provider<VisualCongratulationsView> viewVisualProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<StudyApi> studyApiProvider) {
    this.module = module;
    this.viewVisualProvider = viewVisualProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public VisualCongratulationsPresenter get() {
    // Each provider is queried once per call, in argument order; in the component's wiring the
    // view comes from a cached provider, while the other four call into the AppComponent each
    // time.
    return Preconditions.checkNotNull(
        module.presenter(
            viewVisualProvider.get(),
            rxSchedulersProvider.get(),
            localRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            studyApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VisualCongratulationsModule_PresenterFactory create(
      VisualCongratulationsModule module,
      Provider<VisualCongratulationsView> viewVisualProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<StudyApi> studyApiProvider) {
    return new VisualCongratulationsModule_PresenterFactory(
        module,
        viewVisualProvider,
        rxSchedulersProvider,
        localRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        studyApiProvider);
  }

  /**
   * Same null check as get but without providers, for callers that already hold every dependency.
   */
  public static VisualCongratulationsPresenter proxyPresenter(
      VisualCongratulationsModule instance,
      VisualCongratulationsView viewVisual,
      RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      StudyApi studyApi) {
    return Preconditions.checkNotNull(
        instance.presenter(
            viewVisual, rxSchedulers, localRepository, offlineWelcomeDataRepository, studyApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

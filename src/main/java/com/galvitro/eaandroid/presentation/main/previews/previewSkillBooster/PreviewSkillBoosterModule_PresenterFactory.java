/*
 * Creates a PreviewSkillBoosterPresenter by calling the module's presenter method with a view and
 * nine shared dependencies, each taken from its own provider. The component builds this factory
 * through create and wraps it in a cache, so get normally runs once per component. proxyPresenter
 * makes the same call for callers that already hold all ten arguments. In both paths a null result
 * becomes a NullPointerException carrying the message shown.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewSkillBoosterModule_PresenterFactory
    implements Factory<PreviewSkillBoosterPresenter> {
  /**
   * The module's presenter method does the actual construction; this factory only gathers its
   * arguments.
   */
  private final PreviewSkillBoosterModule module;

  /**
   * In the component this is the cached view provider, which is how the presenter gets the same
   * view that is injected into the activity.
   */
  private final Provider<PreviewSkillBoosterView> viewProvider;

  /**
   * Supplies the schedulers passed as the second argument, right after the view.
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudyApi> studyApiProvider;

  /**
   * In the component this is filled by an adapter over the AppComponent's welcomeDataRepository
   * method.
   */
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  /**
   * Source of the FavouriteRepository, passed sixth, after the local skill booster repository.
   */
  private final Provider<FavouriteRepository> favoriteRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  /**
   * Supplies the last argument to presenter; in the component it reads the AppComponent's rxBus.
   */
  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores the providers; nothing is requested from them until get runs, so building the
   * factory performs no lookups.
   */
  public PreviewSkillBoosterModule_PresenterFactory(
      PreviewSkillBoosterModule module,
      Provider<PreviewSkillBoosterView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<FavouriteRepository> favoriteRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyApiProvider = studyApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Each call asks every provider once, in parameter order, and calls module.presenter again,
   * giving a new presenter unless the module or the providers reuse objects. The argument order
   * must match the module method's parameter list; every type differs, so a mismatch fails to
   * compile.
   */
  @Override
  public PreviewSkillBoosterPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            studyApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            favoriteRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            visualSkillBoosterRepositoryProvider.get(),
            mediaLocalRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component, equivalent to the constructor with the same eleven
   * arguments.
   */
  public static PreviewSkillBoosterModule_PresenterFactory create(
      PreviewSkillBoosterModule module,
      Provider<PreviewSkillBoosterView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<FavouriteRepository> favoriteRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new PreviewSkillBoosterModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        studyApiProvider,
        offlineWelcomeDataRepositoryProvider,
        localSkillBoosterRepositoryProvider,
        favoriteRepositoryProvider,
        exerciseInfoRepositoryProvider,
        visualSkillBoosterRepositoryProvider,
        mediaLocalRepositoryProvider,
        rxBusProvider);
  }

  /**
   * Bypasses the providers: the values go straight to instance.presenter, so a caller can build a
   * presenter from objects it already holds, under the same null check.
   */
  public static PreviewSkillBoosterPresenter proxyPresenter(
      PreviewSkillBoosterModule instance,
      PreviewSkillBoosterView view,
      RxSchedulers rxSchedulers,
      StudyApi studyApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      FavouriteRepository favoriteRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      MediaLocalRepository mediaLocalRepository,
      RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            studyApi,
            offlineWelcomeDataRepository,
            localSkillBoosterRepository,
            favoriteRepository,
            exerciseInfoRepository,
            visualSkillBoosterRepository,
            mediaLocalRepository,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a PreviewStarterLabsPresenter by calling the module's presenter method with a view,
 * RxSchedulers, RxBus and five data sources. create stores the module and eight providers without
 * calling any of them; only get() resolves them, one get() each, and passes the results on. The
 * factory does not cache, so each get() makes a fresh call to the module, and
 * DaggerPreviewStarterLabsComponent wraps it in DoubleCheck to keep one presenter. proxyPresenter
 * takes ready values instead of providers, for callers that already hold them.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewStarterLabsModule_PresenterFactory implements Factory<PreviewStarterLabsPresenter> {
  private final PreviewStarterLabsModule module;

  /**
   * Resolved first in get(); under the component this is the same cached view that is injected
   * into the activity.
   */
  private final Provider<PreviewStarterLabsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<FavouriteRepository> favoriteRepositoryProvider;

  /**
   * get() forwards each provider's value in this parameter order, so a change to
   * module.presenter's signature requires matching changes here and in create.
   */
  public PreviewStarterLabsModule_PresenterFactory(PreviewStarterLabsModule module,
      Provider<PreviewStarterLabsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<FavouriteRepository> favoriteRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public PreviewStarterLabsPresenter get() {
    // Arguments are evaluated left to right, so the view is obtained before any repository; a
    // provider that throws stops the call before the module runs, and a null presenter from the
    // module becomes NullPointerException.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), offlineWelcomeDataRepositoryProvider.get(), localStarterLabRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), studyApiProvider.get(), favoriteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreviewStarterLabsModule_PresenterFactory create(PreviewStarterLabsModule module,
      Provider<PreviewStarterLabsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<FavouriteRepository> favoriteRepositoryProvider) {
    return new PreviewStarterLabsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, offlineWelcomeDataRepositoryProvider, localStarterLabRepositoryProvider, exerciseInfoRepositoryProvider, studyApiProvider, favoriteRepositoryProvider);
  }

  /**
   * Same null check as get(), but with no providers, so nothing here is looked up or cached; the
   * caller supplies every dependency, including the view.
   */
  public static PreviewStarterLabsPresenter proxyPresenter(PreviewStarterLabsModule instance,
      PreviewStarterLabsView view, RxSchedulers rxSchedulers, RxBus rxBus,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalStarterLabRepository localStarterLabRepository,
      ExerciseInfoRepository exerciseInfoRepository, StudyApi studyApi,
      FavouriteRepository favoriteRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, rxBus, offlineWelcomeDataRepository, localStarterLabRepository, exerciseInfoRepository, studyApi, favoriteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

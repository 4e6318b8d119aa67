/*
 * Builds the badge-details presenter for dependency injection by handing the work to
 * BadgesDetailsFragmentModule.presenter. The constructor or create fills the six Provider fields
 * once. Each get call then pulls a fresh value from every provider in parameter order and passes
 * them to the module. proxyPresenter does the same for callers that already hold the dependency
 * instances, and both paths reject a null result.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgesDetailsFragmentModule_PresenterFactory implements Factory<com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.BadgesDetailsPresenter> {
  /**
   * Module whose presenter method does the construction; the component passes this same module
   * instance to the view factory as well.
   */
  private final BadgesDetailsFragmentModule module;

  private final Provider<BadgesDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<LocalDashboardRepository> localDashboardRepositoryProvider;

  private final Provider<StudyApi> studyApiProvider;

  public BadgesDetailsFragmentModule_PresenterFactory(BadgesDetailsFragmentModule module,
      Provider<BadgesDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalDashboardRepository> localDashboardRepositoryProvider,
      Provider<StudyApi> studyApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localDashboardRepositoryProvider = localDashboardRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public BadgesDetailsPresenter get() {
    // Calls every provider on each invocation, in the order view, schedulers, exercise info,
    // welcome data, local dashboard, study API, so whether the arguments are shared depends on the
    // providers. A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), exerciseInfoRepositoryProvider.get(), welcomeDataRepositoryProvider.get(), localDashboardRepositoryProvider.get(), studyApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BadgesDetailsFragmentModule_PresenterFactory create(
      BadgesDetailsFragmentModule module, Provider<BadgesDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalDashboardRepository> localDashboardRepositoryProvider,
      Provider<StudyApi> studyApiProvider) {
    // Same as calling the constructor; nothing is checked here, so a null provider fails only when
    // get runs.
    return new BadgesDetailsFragmentModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, exerciseInfoRepositoryProvider, welcomeDataRepositoryProvider, localDashboardRepositoryProvider, studyApiProvider);
  }

  public static BadgesDetailsPresenter proxyPresenter(BadgesDetailsFragmentModule instance,
      BadgesDetailsView view, RxSchedulers rxSchedulers,
      ExerciseInfoRepository exerciseInfoRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      LocalDashboardRepository localDashboardRepository, StudyApi studyApi) {
    // Skips providers: the caller supplies each dependency directly, and the same null check on
    // the module's result applies.
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, exerciseInfoRepository, welcomeDataRepository, localDashboardRepository, studyApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a MainPresenter by resolving fourteen providers, starting with the MainView, and passing
 * their values to MainModule.presenter, then rejecting a null result. Nothing is resolved when the
 * factory is made. Each get() reads every provider again, so whether the presenter shares a view
 * or repository with other users depends on those providers. create wraps the constructor, and
 * proxyPresenter makes the null-checked call with values the caller already holds.
 */
package com.galvitro.eaandroid.presentation.main;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MainModule.presenter with fourteen dependencies, resolved from the providers on each get().
 */
public final class MainModule_PresenterFactory implements Factory<MainPresenter> {
  /**
   * The module whose presenter method builds the result.
   */
  private final MainModule module;

  /**
   * Supplies the view passed as the first argument. Like the APIs and repositories, it is read
   * from a provider and not held directly.
   */
  private final Provider<MainView> viewProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<SchoolApi> schoolApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  /**
   * The field is named for welcome data, while its type is OfflineWelcomeDataRepository. It fills
   * the eighth argument of presenter.
   */
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  /**
   * These two mission repository fields end in Repo, unlike the others. The names are used only
   * inside this factory.
   */
  private final Provider<StudentMissionRepository> studentMissionRepoProvider;

  private final Provider<MissionRepository> missionRepoProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Fourteenth and last dependency, placed after the bus in both the constructor and the presenter
   * call.
   */
  private final Provider<ExerciseDownloadHandler> downloadHandlerProvider;

  /**
   * The parameters follow presenter's argument order. Nothing is resolved or null-checked here, so
   * a null provider shows up only when get() dereferences it.
   */
  public MainModule_PresenterFactory(MainModule module,
      Provider<MainView> viewProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider,
      Provider<MissionRepository> missionRepoProvider,
      Provider<RxBus> rxBusProvider,
      Provider<ExerciseDownloadHandler> downloadHandlerProvider) {
    // These are plain stores, and the constructor has no other effects.
    this.module = module;
    this.viewProvider = viewProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.schoolApiProvider = schoolApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.studentMissionRepoProvider = studentMissionRepoProvider;
    this.missionRepoProvider = missionRepoProvider;
    this.rxBusProvider = rxBusProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
  }

  @Override
  public MainPresenter get() {
    // Reads every provider left to right on each call, and an exception from any of them stops the
    // call before presenter runs. A null presenter becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), userApiProvider.get(), studyApiProvider.get(), schoolApiProvider.get(), languageApiProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), welcomeDataRepositoryProvider.get(), challengeRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), studentMissionRepoProvider.get(), missionRepoProvider.get(), rxBusProvider.get(), downloadHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, the same as using the constructor.
   */
  public static MainModule_PresenterFactory create(MainModule module,
      Provider<MainView> viewProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<SchoolApi> schoolApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider,
      Provider<MissionRepository> missionRepoProvider,
      Provider<RxBus> rxBusProvider,
      Provider<ExerciseDownloadHandler> downloadHandlerProvider) {
    // The arguments are forwarded in the same order the constructor declares them.
    return new MainModule_PresenterFactory(module, viewProvider, userApiProvider, studyApiProvider, schoolApiProvider, languageApiProvider, rxSchedulersProvider, sharedPrefUtilProvider, welcomeDataRepositoryProvider, challengeRepositoryProvider, exerciseInfoRepositoryProvider, studentMissionRepoProvider, missionRepoProvider, rxBusProvider, downloadHandlerProvider);
  }

  /** Proxies {@link MainModule#presenter}. */
  public static MainPresenter proxyPresenter(MainModule instance,
      MainView view,
      UserApi userApi,
      StudyApi studyApi,
      SchoolApi schoolApi,
      LanguageApi languageApi,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ChallengeRepository challengeRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      StudentMissionRepository studentMissionRepo,
      MissionRepository missionRepo,
      RxBus rxBus,
      ExerciseDownloadHandler downloadHandler) {
    // Call path without providers: the caller passes resolved values and still gets the null
    // check.
    return Preconditions.checkNotNull(
        instance.presenter(view, userApi, studyApi, schoolApi, languageApi, rxSchedulers, sharedPrefUtil, welcomeDataRepository, challengeRepository, exerciseInfoRepository, studentMissionRepo, missionRepo, rxBus, downloadHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

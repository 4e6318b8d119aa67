/*
 * Builds a LearnedExpressionsPresenter by pulling one value from each of seven providers and
 * passing them, in a fixed order, to LearnedExpressionsFragmentModule.presenter. The component
 * creates an instance through create and calls get. proxyPresenter makes the same call for callers
 * that already hold the seven values. Both paths turn a null presenter into a NullPointerException
 * carrying the message below.
 */
package com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsPresenter;
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearnedExpressionsFragmentModule_PresenterFactory
    implements Factory<LearnedExpressionsPresenter> {
  /**
   * Kept for the factory's lifetime; every get calls presenter on this same module object.
   */
  private final LearnedExpressionsFragmentModule module;

  /**
   * All seven providers are stored unresolved, and nothing is fetched from them until get.
   */
  private final Provider<LearnedExpressionsView> viewProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  /**
   * Stores its arguments without null checks. A null provider only surfaces as a
   * NullPointerException when get dereferences it.
   */
  public LearnedExpressionsFragmentModule_PresenterFactory(
      LearnedExpressionsFragmentModule module,
      Provider<LearnedExpressionsView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.studyApiProvider = studyApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
  }

  /**
   * Resolves the providers left to right, matching the parameter order of the module's presenter
   * method. If one provider throws, the providers after it are never queried. Each call invokes
   * module.presenter again, unless the caller memoizes, as the component's DoubleCheck wrapper
   * does.
   */
  @Override
  public LearnedExpressionsPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            studyApiProvider.get(),
            languageApiProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            welcomeDataRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with the same argument order. Because each Provider parameter
   * has a distinct type argument, swapping two of them would not compile.
   */
  public static LearnedExpressionsFragmentModule_PresenterFactory create(
      LearnedExpressionsFragmentModule module,
      Provider<LearnedExpressionsView> viewProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
    return new LearnedExpressionsFragmentModule_PresenterFactory(
        module,
        viewProvider,
        studyApiProvider,
        languageApiProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        welcomeDataRepositoryProvider,
        exerciseInfoRepositoryProvider);
  }

  /**
   * Proxies {@link LearnedExpressionsFragmentModule#presenter(LearnedExpressionsView, StudyApi,
   * LanguageApi, RxSchedulers, SharedPrefUtil, OfflineWelcomeDataRepository,
   * ExerciseInfoRepository)}.
   */
  public static LearnedExpressionsPresenter proxyPresenter(
      LearnedExpressionsFragmentModule instance,
      LearnedExpressionsView view,
      StudyApi studyApi,
      LanguageApi languageApi,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ExerciseInfoRepository exerciseInfoRepository) {
    // Unlike get, the values arrive already resolved. The caller therefore decides exactly which
    // instances the presenter receives, and no provider is consulted.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            studyApi,
            languageApi,
            rxSchedulers,
            sharedPrefUtil,
            welcomeDataRepository,
            exerciseInfoRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates GrammarRulesExercisesPresenter instances by calling the module's presenter method with a
 * view, Rx schedulers, shared preferences, the offline welcome-data and exercise-info repositories
 * and the user API. get() resolves all six from providers held since construction, while
 * proxyPresenter takes ready values. Both turn a null result into a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrammarRulesExercisesModule_PresenterFactory implements Factory<GrammarRulesExercisesPresenter> {
  private final GrammarRulesExercisesModule module;

  private final Provider<GrammarRulesExercisesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepoProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepoProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * The constructor only stores the providers and reads none of them until get(). A provider whose
   * source is not yet ready therefore causes no failure here.
   */
  public GrammarRulesExercisesModule_PresenterFactory(GrammarRulesExercisesModule module, Provider<GrammarRulesExercisesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepoProvider, Provider<ExerciseInfoRepository> exerciseInfoRepoProvider, Provider<UserApi> userApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.offlineWelcomeDataRepoProvider = offlineWelcomeDataRepoProvider;
    this.exerciseInfoRepoProvider = exerciseInfoRepoProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public GrammarRulesExercisesPresenter get() {
    // Arguments are resolved left to right in the order listed, with one get() per provider. This
    // factory caches nothing, so each call builds a new presenter from fresh inputs, and the
    // exercises component wraps it in DoubleCheck to hold one presenter. A null from
    // module.presenter becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), offlineWelcomeDataRepoProvider.get(), exerciseInfoRepoProvider.get(), userApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GrammarRulesExercisesModule_PresenterFactory create(GrammarRulesExercisesModule module, Provider<GrammarRulesExercisesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepoProvider, Provider<ExerciseInfoRepository> exerciseInfoRepoProvider, Provider<UserApi> userApiProvider) {
    return new GrammarRulesExercisesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, offlineWelcomeDataRepoProvider, exerciseInfoRepoProvider, userApiProvider);
  }

  /**
   * Gives the same result as get() for values the caller already has, with the same null check,
   * and reads no provider.
   */
  public static GrammarRulesExercisesPresenter proxyPresenter(GrammarRulesExercisesModule instance, GrammarRulesExercisesView view, RxSchedulers rxSchedulers, SharedPrefUtil sharedPrefUtil, OfflineWelcomeDataRepository offlineWelcomeDataRepository, ExerciseInfoRepository exerciseInfoRepository, UserApi userApi) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, sharedPrefUtil, offlineWelcomeDataRepository, exerciseInfoRepository, userApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

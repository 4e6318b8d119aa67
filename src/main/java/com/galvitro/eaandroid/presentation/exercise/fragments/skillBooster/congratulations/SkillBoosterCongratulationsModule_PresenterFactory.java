/*
 * Turns SkillBoosterCongratulationsModule.presenter into a Factory. The constructor keeps the
 * module and five dependency providers, and get() resolves all five and passes them to the module.
 * No caching happens here, so every get() calls the module again; the component wraps this factory
 * in DoubleCheck to get a single presenter. proxyPresenter makes the same call for a caller that
 * already has the five values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillBoosterCongratulationsModule_PresenterFactory implements Factory<SkillBoosterCongratulationsPresenter> {
  /**
   * The module whose presenter method does the construction. It is not null-checked here, because
   * the component's Builder already rejects null.
   */
  private final SkillBoosterCongratulationsModule module;

  private final Provider<SkillBoosterCongratulationsView> viewSkillBoosterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<StudyApi> studyApiProvider;

  public SkillBoosterCongratulationsModule_PresenterFactory(SkillBoosterCongratulationsModule module, Provider<SkillBoosterCongratulationsView> viewSkillBoosterProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudyApi> studyApiProvider) {
    this.module = module;
    this.viewSkillBoosterProvider = viewSkillBoosterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public SkillBoosterCongratulationsPresenter get() {
    // Providers are resolved left to right: view, schedulers, local repository, welcome
    // repository, study API. If any of them throws, the module is never called. If the module
    // returns null, a NullPointerException with this message is thrown instead of handing back
    // null.
    return Preconditions.checkNotNull(module.presenter(viewSkillBoosterProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), studyApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references; no provider is called until get().
   */
  public static SkillBoosterCongratulationsModule_PresenterFactory create(SkillBoosterCongratulationsModule module, Provider<SkillBoosterCongratulationsView> viewSkillBoosterProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudyApi> studyApiProvider) {
    return new SkillBoosterCongratulationsModule_PresenterFactory(module, viewSkillBoosterProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, studyApiProvider);
  }

  /**
   * Proxies {@link SkillBoosterCongratulationsModule#presenter(SkillBoosterCongratulationsView, RxSchedulers, LocalSkillBoosterRepository, OfflineWelcomeDataRepository, StudyApi)}
   */
  public static SkillBoosterCongratulationsPresenter proxyPresenter(SkillBoosterCongratulationsModule instance, SkillBoosterCongratulationsView viewSkillBooster, RxSchedulers rxSchedulers, LocalSkillBoosterRepository localSkillBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository, StudyApi studyApi) {
    // Applies the same null rule as get(), so both paths behave the same when the module returns
    // null.
    return Preconditions.checkNotNull(instance.presenter(viewSkillBooster, rxSchedulers, localSkillBoosterRepository, offlineWelcomeDataRepository, studyApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

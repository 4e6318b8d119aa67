/*
 * Produces a ListenSkillsTestPresenter by calling ListenSkillsTestModule.presenter with six
 * dependencies. get() resolves every provider at call time and rejects a null result. create only
 * stores the providers, and proxyPresenter applies the same null check for callers that already
 * hold the arguments. Nothing is cached here; DaggerListenSkillsTestComponent wraps this factory
 * in DoubleCheck, so the module method runs once per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListenSkillsTestModule_PresenterFactory implements Factory<ListenSkillsTestPresenter> {
  /**
   * The module instance whose presenter method does the construction; state held in the module is
   * therefore visible to every build.
   */
  private final ListenSkillsTestModule module;
  private final Provider<StudyApi> studyApiProvider;
  private final Provider<ListenSkillsTestView> viewListenProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public ListenSkillsTestModule_PresenterFactory(
      ListenSkillsTestModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<ListenSkillsTestView> viewListenProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.viewListenProvider = viewListenProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public ListenSkillsTestPresenter get() {
    // The providers are resolved left to right in argument order, starting with the study API and
    // then the view, each time get() runs; a null from module.presenter becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.presenter(
            studyApiProvider.get(),
            viewListenProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Performs no checks; a null provider passed here fails only when get() dereferences it.
   */
  public static ListenSkillsTestModule_PresenterFactory create(
      ListenSkillsTestModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<ListenSkillsTestView> viewListenProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new ListenSkillsTestModule_PresenterFactory(
        module,
        studyApiProvider,
        viewListenProvider,
        rxSchedulersProvider,
        rxBusProvider,
        localSkillBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /** Proxies {@link ListenSkillsTestModule#presenter(StudyApi, ListenSkillsTestView, RxSchedulers, RxBus, LocalSkillBoosterRepository, OfflineWelcomeDataRepository)} */
  public static ListenSkillsTestPresenter proxyPresenter(
      ListenSkillsTestModule instance,
      StudyApi studyApi,
      ListenSkillsTestView viewListen,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    // Same construction and null check as get(), but the caller supplies resolved values, so no
    // provider is consulted.
    return Preconditions.checkNotNull(
        instance.presenter(
            studyApi,
            viewListen,
            rxSchedulers,
            rxBus,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

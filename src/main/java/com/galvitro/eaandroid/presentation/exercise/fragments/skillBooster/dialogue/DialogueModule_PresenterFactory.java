/*
 * Creates a DialoguePresenter by calling DialogueModule.presenter with six dependencies that are
 * resolved from their providers only when get is called. The factory itself keeps no instance, so
 * each get builds a new presenter unless a wrapper such as DoubleCheck caches it. proxyPresenter
 * takes already resolved values instead of providers. Both paths throw NullPointerException if the
 * module returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogueModule_PresenterFactory implements Factory<DialoguePresenter> {
  private final DialogueModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<DialogueView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  /**
   * Stores providers rather than values, so no dependency is resolved, and no AppComponent
   * accessor is called, until get runs.
   */
  public DialogueModule_PresenterFactory(DialogueModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DialogueView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public DialoguePresenter get() {
    // Arguments are passed in the module method's parameter order: studyApi, rxBus, view,
    // rxSchedulers, then the two repositories; reordering providers of the same type would
    // silently swap them. Every call resolves all six providers again.
    return Preconditions.checkNotNull(module.presenter(studyApiProvider.get(), rxBusProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogueModule_PresenterFactory create(DialogueModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<DialogueView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new DialogueModule_PresenterFactory(module, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies each dependency and controls whether
   * instances are shared.
   */
  public static DialoguePresenter proxyPresenter(DialogueModule instance, StudyApi studyApi,
      RxBus rxBus, DialogueView view, RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(instance.presenter(studyApi, rxBus, view, rxSchedulers, localSkillBoosterRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

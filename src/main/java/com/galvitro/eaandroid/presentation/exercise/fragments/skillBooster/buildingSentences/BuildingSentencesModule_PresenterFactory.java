/*
 * Builds a BuildingSentencesPresenter by resolving five dependencies and passing them to
 * BuildingSentencesModule.presenter, rejecting a null result. get is the provider path used when a
 * component wires the graph, while proxyPresenter takes ready instances. No instance is kept here,
 * so any reuse comes from wrapping this factory, for example in DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuildingSentencesModule_PresenterFactory implements Factory<BuildingSentencesPresenter> {
  private final BuildingSentencesModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<BuildingSentencesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  public BuildingSentencesModule_PresenterFactory(BuildingSentencesModule module,
      Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider,
      Provider<BuildingSentencesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
  }

  /**
   * Each call resolves all five providers in the order of the module method's parameters and calls
   * the module again. If the module returns null, checkNotNull throws NullPointerException with
   * the message shown rather than passing null on to the fragment.
   */
  @Override
  public BuildingSentencesPresenter get() {
    return Preconditions.checkNotNull(module.presenter(studyApiProvider.get(), rxBusProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BuildingSentencesModule_PresenterFactory create(BuildingSentencesModule module,
      Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider,
      Provider<BuildingSentencesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
    return new BuildingSentencesModule_PresenterFactory(module, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider);
  }

  /**
   * Applies the same null check as get, but the arguments are supplied directly. No provider is
   * touched, and nothing is shared unless the caller passes shared instances.
   */
  public static BuildingSentencesPresenter proxyPresenter(BuildingSentencesModule instance,
      StudyApi studyApi, RxBus rxBus, BuildingSentencesView view, RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localSkillBoosterRepository) {
    return Preconditions.checkNotNull(instance.presenter(studyApi, rxBus, view, rxSchedulers, localSkillBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

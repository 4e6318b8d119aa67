/*
 * Builds an AssociationPresenter by resolving eight providers and handing their values to
 * AssociationModule.presenter. get() serves as the provider behind the component's cached
 * presenter, and create offers the same wiring as a static entry point. proxyPresenter skips the
 * providers when the caller already holds the values. Both paths reject a null presenter from the
 * module with a NullPointerException carrying the given message.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssociationModule_PresenterFactory implements Factory<AssociationPresenter> {
  /**
   * Module whose presenter method does the actual construction; in the component the same module
   * object also backs the view factory.
   */
  private final AssociationModule module;

  private final Provider<AssociationView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  /**
   * Only stores the providers. None is queried until get() runs, so building the factory triggers
   * no dependency lookups.
   */
  public AssociationModule_PresenterFactory(AssociationModule module,
      Provider<AssociationView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider, Provider<StudyApi> studyApiProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.studyApiProvider = studyApiProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.contextProvider = contextProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
  }

  /**
   * Calls get() on every provider in argument order each time it runs, so nothing is cached here.
   * A fresh presenter results unless a wrapping provider caches it, as the component does with
   * DoubleCheck.
   */
  @Override
  public AssociationPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), studyApiProvider.get(), mediaLocalRepositoryProvider.get(), contextProvider.get(), visualSkillBoosterRepositoryProvider.get(), localSkillBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor, passing the nine references through unchanged.
   */
  public static AssociationModule_PresenterFactory create(AssociationModule module,
      Provider<AssociationView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider, Provider<StudyApi> studyApiProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
    return new AssociationModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, mediaLocalRepositoryProvider, contextProvider, visualSkillBoosterRepositoryProvider, localSkillBoosterRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies instead of providers and calls presenter on the given
   * module instance, with the same null check as get().
   */
  public static AssociationPresenter proxyPresenter(AssociationModule instance,
      AssociationView view, RxSchedulers rxSchedulers, RxBus rxBus, StudyApi studyApi,
      MediaLocalRepository mediaLocalRepository, Context context,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, rxBus, studyApi, mediaLocalRepository, context, visualSkillBoosterRepository, localSkillBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

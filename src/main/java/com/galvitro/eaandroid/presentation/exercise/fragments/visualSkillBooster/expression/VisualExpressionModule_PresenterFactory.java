/*
 * Produces a VisualExpressionPresenter by reading one value from each of eight providers and
 * passing them to VisualExpressionModule.presenter. The factory keeps the module and providers for
 * its whole life and re-reads the providers on every get, so it caches nothing itself.
 * DaggerVisualExpressionComponent wraps it in DoubleCheck to obtain a single presenter. A null
 * from the module method becomes a NullPointerException with a fixed message, and proxyPresenter
 * makes the same call with arguments that are already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression;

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

public final class VisualExpressionModule_PresenterFactory implements Factory<VisualExpressionPresenter> {
  private final VisualExpressionModule module;

  /**
   * In DaggerVisualExpressionComponent this is the DoubleCheck view provider, so the presenter
   * gets the same view the fragment is injected with.
   */
  private final Provider<VisualExpressionView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  public VisualExpressionModule_PresenterFactory(VisualExpressionModule module,
      Provider<VisualExpressionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<StudyApi> studyApiProvider, Provider<Context> contextProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.studyApiProvider = studyApiProvider;
    this.contextProvider = contextProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
  }

  @Override
  public VisualExpressionPresenter get() {
    // Providers are read left to right, starting with the view. On the component's first
    // injection, this call is what creates the cached view. An exception from any provider stops
    // construction before module.presenter runs.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), studyApiProvider.get(), contextProvider.get(), mediaLocalRepositoryProvider.get(), visualSkillBoosterRepositoryProvider.get(), localSkillBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, used by DaggerVisualExpressionComponent.initialize.
   * Arguments are stored as given, without null checks.
   */
  public static VisualExpressionModule_PresenterFactory create(
      VisualExpressionModule module, Provider<VisualExpressionView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<StudyApi> studyApiProvider, Provider<Context> contextProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider) {
    return new VisualExpressionModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, contextProvider, mediaLocalRepositoryProvider, visualSkillBoosterRepositoryProvider, localSkillBoosterRepositoryProvider);
  }

  /**
   * Proxies {@link VisualExpressionModule#presenter(VisualExpressionView, RxSchedulers, RxBus, StudyApi, Context, MediaLocalRepository, VisualSkillBoosterRepository, LocalSkillBoosterRepository)}.
   */
  public static VisualExpressionPresenter proxyPresenter(VisualExpressionModule instance,
      VisualExpressionView view, RxSchedulers rxSchedulers, RxBus rxBus, StudyApi studyApi,
      Context context, MediaLocalRepository mediaLocalRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository) {
    // Bypasses providers entirely, so nothing is cached or shared unless the caller passes the
    // same objects again.
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, rxBus, studyApi, context, mediaLocalRepository, visualSkillBoosterRepository, localSkillBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

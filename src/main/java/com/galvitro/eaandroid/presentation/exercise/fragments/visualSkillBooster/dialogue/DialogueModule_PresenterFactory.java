/*
 * Builds a VisualDialoguePresenter by taking one value from each of nine providers and passing
 * them to DialogueModule.presenter. The module and providers are stored once, at construction.
 * Every get call asks each provider again, so whether the presenter receives new or shared objects
 * depends on those providers. A null result from the module method is never returned; it becomes a
 * NullPointerException with a fixed message. create wraps providers in a new factory, and
 * proxyPresenter calls the module directly with arguments the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogueModule_PresenterFactory implements Factory<VisualDialoguePresenter> {
  /**
   * Module whose presenter method does the real construction. The reference is kept as given, so
   * any state the module holds is shared by every get call.
   */
  private final DialogueModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<VisualDialogueView> viewVisualProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  /**
   * Stores all ten references without null checks, so a null one only fails later, when get
   * dereferences it.
   */
  public DialogueModule_PresenterFactory(DialogueModule module,
      Provider<Context> contextProvider, Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider, Provider<VisualDialogueView> viewVisualProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewVisualProvider = viewVisualProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  @Override
  public VisualDialoguePresenter get() {
    // Arguments are fetched left to right, context first and the media repository last. If any
    // provider throws, the later providers are not asked and module.presenter never runs.
    return Preconditions.checkNotNull(module.presenter(contextProvider.get(), studyApiProvider.get(), rxBusProvider.get(), viewVisualProvider.get(), rxSchedulersProvider.get(), localSkillBoosterRepositoryProvider.get(), visualSkillBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), mediaLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. It stores the arguments exactly as passed and does not
   * validate them.
   */
  public static DialogueModule_PresenterFactory create(DialogueModule module,
      Provider<Context> contextProvider, Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider, Provider<VisualDialogueView> viewVisualProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new DialogueModule_PresenterFactory(module, contextProvider, studyApiProvider, rxBusProvider, viewVisualProvider, rxSchedulersProvider, localSkillBoosterRepositoryProvider, visualSkillBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, mediaLocalRepositoryProvider);
  }

  /**
   * Proxies {@link DialogueModule#presenter(Context, StudyApi, RxBus, VisualDialogueView, RxSchedulers, LocalSkillBoosterRepository, VisualSkillBoosterRepository, OfflineWelcomeDataRepository, MediaLocalRepository)}.
   */
  public static VisualDialoguePresenter proxyPresenter(DialogueModule instance, Context context,
      StudyApi studyApi, RxBus rxBus, VisualDialogueView viewVisual, RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      MediaLocalRepository mediaLocalRepository) {
    // Performs the same null-checked module call as get, but takes resolved objects instead of
    // providers. Nothing is cached or shared here unless the caller passes the same objects again.
    return Preconditions.checkNotNull(instance.presenter(context, studyApi, rxBus, viewVisual, rxSchedulers, localSkillBoosterRepository, visualSkillBoosterRepository, offlineWelcomeDataRepository, mediaLocalRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a VisualQuickPresenter by calling VisualQuickViewModule.presenter with a view, a Context,
 * RxSchedulers and four repositories. Instances hold one provider per argument and resolve all of
 * them on every get(), while proxyPresenter takes values the caller already holds. Both paths
 * reject a null presenter with NullPointerException. The factory itself caches nothing, so the
 * single presenter per component comes only from the DoubleCheck wrapper the component adds around
 * it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisualQuickViewModule_PresenterFactory implements Factory<VisualQuickPresenter> {
  private final VisualQuickViewModule module;

  private final Provider<VisualQuickView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<StudentMissionRepository> studentMissionRepoProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  /**
   * Stores the providers without resolving or null-checking them, so a null provider surfaces only
   * when get() runs.
   */
  public VisualQuickViewModule_PresenterFactory(
      VisualQuickViewModule module,
      Provider<VisualQuickView> viewProvider,
      Provider<Context> contextProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studentMissionRepoProvider = studentMissionRepoProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  @Override
  public VisualQuickPresenter get() {
    // Every call resolves all seven providers in parameter order, view first, and then calls the
    // module again. A null presenter from the module throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            contextProvider.get(),
            rxSchedulersProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            studentMissionRepoProvider.get(),
            mediaLocalRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, used by the component's initialize with its own provider
   * fields.
   */
  public static VisualQuickViewModule_PresenterFactory create(
      VisualQuickViewModule module,
      Provider<VisualQuickView> viewProvider,
      Provider<Context> contextProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new VisualQuickViewModule_PresenterFactory(
        module,
        viewProvider,
        contextProvider,
        rxSchedulersProvider,
        localSkillBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        studentMissionRepoProvider,
        mediaLocalRepositoryProvider);
  }

  /** Proxies {@link VisualQuickViewModule#presenter}. */
  public static VisualQuickPresenter proxyPresenter(
      VisualQuickViewModule instance,
      VisualQuickView view,
      Context context,
      RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      StudentMissionRepository studentMissionRepo,
      MediaLocalRepository mediaLocalRepository) {
    // Applies the same null rule as get() for callers that already hold the seven values, and
    // nothing is cached.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            context,
            rxSchedulers,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository,
            studentMissionRepo,
            mediaLocalRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the fragment's presenter by resolving six dependencies and passing them to the module's
 * presenter method. The component gives this factory its providers through create. get asks each
 * provider for a value on every call, in parameter order, and keeps nothing, so caching comes only
 * from the DoubleCheck wrapper the component puts around this factory. proxyPresenter makes the
 * same call with already resolved objects instead of providers. Both paths turn a null presenter
 * into a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SkillBoosterVocabQuickViewModule_PresenterFactory
    implements Factory<SkillBoosterVocabQuickPresenter> {
  /**
   * Module whose presenter method does the actual construction; the component passes this same
   * module object to the view factory.
   */
  private final SkillBoosterVocabQuickViewModule module;

  /**
   * In the component this provider is the memoized view, so the presenter receives the same view
   * the fragment later gets.
   */
  private final Provider<SkillBoosterVocabQuickView> viewSkillBoosterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<StudentMissionRepository> studentMissionRepoProvider;

  public SkillBoosterVocabQuickViewModule_PresenterFactory(
      SkillBoosterVocabQuickViewModule module,
      Provider<SkillBoosterVocabQuickView> viewSkillBoosterProvider,
      Provider<Context> contextProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider) {
    this.module = module;
    this.viewSkillBoosterProvider = viewSkillBoosterProvider;
    this.contextProvider = contextProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studentMissionRepoProvider = studentMissionRepoProvider;
  }

  /**
   * Because the view provider is resolved first, under the component the first presenter request
   * is also what creates the view.
   */
  @Override
  public SkillBoosterVocabQuickPresenter get() {
    // The message names a @Provides method because this check only covers the value the module
    // itself returned.
    return Preconditions.checkNotNull(
        module.presenter(
            viewSkillBoosterProvider.get(),
            contextProvider.get(),
            rxSchedulersProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            studentMissionRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component's initialize; it only stores the arguments, so no
   * dependency is resolved until get runs.
   */
  public static SkillBoosterVocabQuickViewModule_PresenterFactory create(
      SkillBoosterVocabQuickViewModule module,
      Provider<SkillBoosterVocabQuickView> viewSkillBoosterProvider,
      Provider<Context> contextProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider) {
    return new SkillBoosterVocabQuickViewModule_PresenterFactory(
        module,
        viewSkillBoosterProvider,
        contextProvider,
        rxSchedulersProvider,
        localSkillBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        studentMissionRepoProvider);
  }

  /** Proxies {@link SkillBoosterVocabQuickViewModule#presenter}. */
  public static SkillBoosterVocabQuickPresenter proxyPresenter(
      SkillBoosterVocabQuickViewModule instance,
      SkillBoosterVocabQuickView viewSkillBooster,
      Context context,
      RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      StudentMissionRepository studentMissionRepo) {
    return Preconditions.checkNotNull(
        instance.presenter(
            viewSkillBooster,
            context,
            rxSchedulers,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository,
            studentMissionRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

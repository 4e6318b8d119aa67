/*
 * Builds a VocabularyPresenter by resolving five dependencies from their providers and passing
 * them to the module's presenter method, rejecting a null result. The factory keeps no result:
 * every get resolves all five providers and calls the module again, so single-instance behaviour
 * comes from a caller that memoizes, such as DoubleCheck in the vocabulary component.
 * proxyPresenter offers the same call for values already in hand.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VocabularyViewModule_PresenterFactory implements Factory<VocabularyPresenter> {
  private final VocabularyViewModule module;

  private final Provider<VocabularyView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  /**
   * Only stores the module and providers; none is called until get.
   */
  public VocabularyViewModule_PresenterFactory(VocabularyViewModule module, Provider<VocabularyView> viewProvider, Provider<Context> contextProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public VocabularyPresenter get() {
    // Arguments are resolved left to right as view, context, schedulers, local repository, welcome
    // repository, matching the module method's parameters; a null presenter throws
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), contextProvider.get(), rxSchedulersProvider.get(), localStarterLabRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VocabularyViewModule_PresenterFactory create(VocabularyViewModule module, Provider<VocabularyView> viewProvider, Provider<Context> contextProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new VocabularyViewModule_PresenterFactory(module, viewProvider, contextProvider, rxSchedulersProvider, localStarterLabRepositoryProvider, offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Same module call and null check as get, but with values already resolved, so no provider is
   * touched.
   */
  public static VocabularyPresenter proxyPresenter(VocabularyViewModule instance, VocabularyView view, Context context, RxSchedulers rxSchedulers, LocalStarterLabRepository localStarterLabRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, context, rxSchedulers, localStarterLabRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

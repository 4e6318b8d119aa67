package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionResultsModule_PresenterFactory implements Factory<MissionResultsPresenter> {
  private final MissionResultsModule module;

  private final Provider<MissionResultsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public MissionResultsModule_PresenterFactory(
      MissionResultsModule module,
      Provider<MissionResultsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public MissionResultsPresenter get() {
    // checkNotNull throws a NullPointerException with this message when module.presenter returns
    // null, so get never returns null.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionResultsModule_PresenterFactory create(
      MissionResultsModule module,
      Provider<MissionResultsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new MissionResultsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider);
  }

  /**
   * Takes resolved values instead of providers; only the returned presenter is null-checked, not
   * the arguments.
   */
  public static MissionResultsPresenter proxyPresenter(MissionResultsModule instance,
      MissionResultsView view, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a YtubePresenter by calling the module's presenter method with a view taken from the view
 * provider. A null result raises NullPointerException with the message shown. The factory caches
 * nothing, so each get calls the module again; DaggerYtubeComponent's DoubleCheck wrapper is what
 * keeps a single presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YtubeModule_PresenterFactory implements Factory<YtubePresenter> {
  private final YtubeModule module;
  private final Provider<YtubeView> viewProvider;

  public YtubeModule_PresenterFactory(YtubeModule module, Provider<YtubeView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public YtubePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static YtubeModule_PresenterFactory create(
      YtubeModule module, Provider<YtubeView> viewProvider) {
    return new YtubeModule_PresenterFactory(module, viewProvider);
  }

  /** Proxies {@link YtubeModule#presenter(YtubeView)}. */
  public static YtubePresenter proxyPresenter(YtubeModule instance, YtubeView view) {
    // proxyPresenter applies the same null check to a caller-supplied module and view, with no
    // provider lookup.
    return Preconditions.checkNotNull(
        instance.presenter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}

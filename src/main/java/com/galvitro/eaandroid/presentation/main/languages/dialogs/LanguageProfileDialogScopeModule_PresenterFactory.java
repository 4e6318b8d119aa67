/*
 * Builds a LanguageProfilePresenter by passing a view and RxSchedulers from the supplied providers
 * to the module's presenter method, and rejects a null result. Instances are made through create
 * and then serve as a Provider.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageProfileDialogScopeModule_PresenterFactory
    implements Factory<LanguageProfilePresenter> {
  private final LanguageProfileDialogScopeModule module;

  private final Provider<LanguageProfileView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public LanguageProfileDialogScopeModule_PresenterFactory(
      LanguageProfileDialogScopeModule module,
      Provider<LanguageProfileView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Each call reads both providers again and calls module.presenter again, so reusing one
   * presenter depends on a caching wrapper around this factory. A null return throws
   * NullPointerException with the message below.
   */
  @Override
  public LanguageProfilePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LanguageProfileDialogScopeModule_PresenterFactory create(
      LanguageProfileDialogScopeModule module,
      Provider<LanguageProfileView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new LanguageProfileDialogScopeModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider);
  }

  /**
   * Skips the providers: the caller passes the view and schedulers directly, and the same null
   * check applies.
   */
  public static LanguageProfilePresenter proxyPresenter(
      LanguageProfileDialogScopeModule instance,
      LanguageProfileView view,
      RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

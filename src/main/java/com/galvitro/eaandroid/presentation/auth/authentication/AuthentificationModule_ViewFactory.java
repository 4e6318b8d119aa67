/*
 * Supplies an AuthBaseView by resolving a SharedPrefUtil from its Provider, passing it to
 * AuthentificationModule.view, and raising a NullPointerException if the module returns null.
 */
package com.galvitro.eaandroid.presentation.auth.authentication;

import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthentificationModule_ViewFactory implements Factory<AuthBaseView> {
  private final AuthentificationModule module;
  /**
   * In DaggerAuthentificationComponent this is a SharedPrefProvider, which reads the preferences
   * utility from AppComponent on each get().
   */
  private final Provider<SharedPrefUtil> prefUtilProvider;


  public AuthentificationModule_ViewFactory(AuthentificationModule module, Provider<SharedPrefUtil> prefUtilProvider) {
    this.module = module;
    this.prefUtilProvider = prefUtilProvider;
  }

  @Override
  public AuthBaseView get() {
    return

        Preconditions.checkNotNull(
            module.view(prefUtilProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthentificationModule_ViewFactory create(AuthentificationModule module, Provider<SharedPrefUtil> prefUtilProvider) {
    return new AuthentificationModule_ViewFactory(module,prefUtilProvider);
  }

  /**
   * Same construction as get() for a caller that already has the SharedPrefUtil in hand.
   */
  public static AuthBaseView proxyView(AuthentificationModule instance, SharedPrefUtil prefUtil) {
    return Preconditions.checkNotNull(
        instance.view(prefUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}

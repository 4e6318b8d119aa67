/*
 * Supplies a LanguageProfileView by calling the module's view method, either through get or
 * directly through proxyView, and throws NullPointerException if the module returns null.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageProfileDialogScopeModule_ViewFactory
    implements Factory<LanguageProfileView> {
  private final LanguageProfileDialogScopeModule module;

  public LanguageProfileDialogScopeModule_ViewFactory(LanguageProfileDialogScopeModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: every call reaches module.view(), so sharing one view across callers
   * needs a caching wrapper around this factory.
   */
  @Override
  public LanguageProfileView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LanguageProfileDialogScopeModule_ViewFactory create(
      LanguageProfileDialogScopeModule module) {
    return new LanguageProfileDialogScopeModule_ViewFactory(module);
  }

  public static LanguageProfileView proxyView(LanguageProfileDialogScopeModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

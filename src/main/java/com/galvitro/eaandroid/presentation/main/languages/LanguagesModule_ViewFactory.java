/*
 * Supplies the LanguagesView held by a LanguagesModule, either through get for use as a provider
 * or through proxyView for direct calls, and throws NullPointerException if the module returns
 * null.
 */
package com.galvitro.eaandroid.presentation.main.languages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguagesModule_ViewFactory implements Factory<LanguagesView> {
  private final LanguagesModule module;

  public LanguagesModule_ViewFactory(LanguagesModule module) {  
    this.module = module;
  }

  @Override
  public LanguagesView get() {  
    // module.view() is called on every get; callers share one instance only when this factory is
    // wrapped, as the component does with DoubleCheck.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LanguagesModule_ViewFactory create(LanguagesModule module) {  
    return new LanguagesModule_ViewFactory(module);
  }

  /** Proxies {@link LanguagesModule#view()}. */
  public static LanguagesView proxyView(LanguagesModule instance) {  
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LanguageObjectivesView by calling module.view() on each get and rejecting null with
 * NullPointerException. proxyView does the same for a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageObjectivesModule_ViewFactory
    implements Factory<LanguageObjectivesView> {
  private final LanguageObjectivesModule module;

  public LanguageObjectivesModule_ViewFactory(LanguageObjectivesModule module) {
    this.module = module;
  }

  @Override
  public LanguageObjectivesView get() {
    // No caching here. DaggerLanguageObjectivesComponent wraps this factory in DoubleCheck so that
    // only one view exists per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LanguageObjectivesModule_ViewFactory create(LanguageObjectivesModule module) {
    return new LanguageObjectivesModule_ViewFactory(module);
  }

  public static LanguageObjectivesView proxyView(LanguageObjectivesModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

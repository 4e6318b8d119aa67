/*
 * Supplies the badge-details view by delegating to BadgesDetailsFragmentModule.view, with get for
 * provider-based use and proxyView for direct calls.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BadgesDetailsFragmentModule_ViewFactory implements Factory<com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails.BadgesDetailsView> {
  private final BadgesDetailsFragmentModule module;

  public BadgesDetailsFragmentModule_ViewFactory(BadgesDetailsFragmentModule module) {
    this.module = module;
  }

  @Override
  public BadgesDetailsView get() {
    // Asks the module on every call; the component wraps this factory in DoubleCheck so the view
    // is made once per component, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BadgesDetailsFragmentModule_ViewFactory create(BadgesDetailsFragmentModule module) {
    return new BadgesDetailsFragmentModule_ViewFactory(module);
  }

  public static BadgesDetailsView proxyView(BadgesDetailsFragmentModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the OverviewDetailsView held by an OverviewDetailsModule, via get on the stored module
 * or the static proxyView on a passed module.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OverviewDetailsModule_ViewFactory implements Factory<OverviewDetailsView> {
  private final OverviewDetailsModule module;

  public OverviewDetailsModule_ViewFactory(OverviewDetailsModule module) {
    this.module = module;
  }

  @Override
  public OverviewDetailsView get() {
    // Asks the module on every call with no caching, and throws NullPointerException with this
    // message on a null view.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OverviewDetailsModule_ViewFactory create(OverviewDetailsModule module) {
    return new OverviewDetailsModule_ViewFactory(module);
  }

  public static OverviewDetailsView proxyView(OverviewDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

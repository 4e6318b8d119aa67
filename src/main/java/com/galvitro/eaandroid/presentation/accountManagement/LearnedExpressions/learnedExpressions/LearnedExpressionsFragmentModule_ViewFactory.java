/*
 * Supplies the LearnedExpressionsView by calling LearnedExpressionsFragmentModule.view, either
 * through a factory instance holding the module or through the static proxyView. It throws
 * NullPointerException with the message below if the module returns null.
 */
package com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions;

import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnedExpressionsFragmentModule_ViewFactory
    implements Factory<LearnedExpressionsView> {
  private final LearnedExpressionsFragmentModule module;

  public LearnedExpressionsFragmentModule_ViewFactory(
      LearnedExpressionsFragmentModule module) {
    this.module = module;
  }

  /**
   * Calls module.view() on each get. Sharing a single view relies on the DoubleCheck wrapper that
   * DaggerLearnedExpressionsFragmentComponent applies.
   */
  @Override
  public LearnedExpressionsView get() {
    return
        Preconditions.checkNotNull(
            module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearnedExpressionsFragmentModule_ViewFactory create(
      LearnedExpressionsFragmentModule module) {
    return new LearnedExpressionsFragmentModule_ViewFactory(module);
  }

  /** Proxies {@link LearnedExpressionsFragmentModule#view()}. */
  public static LearnedExpressionsView proxyView(
      LearnedExpressionsFragmentModule instance) {
    return
        Preconditions.checkNotNull(
            instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps the module's view method as a factory: get() and the static proxyView both call it on each
 * use and keep nothing. A null return throws NullPointerException with the given message, so
 * callers never receive a null OngoingTestsView.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OngoingTestsModule_ViewFactory implements Factory<OngoingTestsView> {
  private final OngoingTestsModule module;

  public OngoingTestsModule_ViewFactory(OngoingTestsModule module) {
    this.module = module;
  }

  @Override
  public OngoingTestsView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OngoingTestsModule_ViewFactory create(OngoingTestsModule module) {
    return new OngoingTestsModule_ViewFactory(module);
  }

  public static OngoingTestsView proxyView(OngoingTestsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

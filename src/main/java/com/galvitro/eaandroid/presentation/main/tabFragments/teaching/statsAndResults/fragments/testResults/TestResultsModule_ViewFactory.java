/*
 * Produces the TestResultsView by calling TestResultsModule.view(), throwing a
 * NullPointerException if it returns null. Each get() calls the module again.
 * DaggerTestResultsDagger wraps this factory with DoubleCheck so the fragment and its presenter
 * share one view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestResultsModule_ViewFactory implements Factory<TestResultsView> {
  private final TestResultsModule module;

  public TestResultsModule_ViewFactory(TestResultsModule module) {
    this.module = module;
  }

  @Override
  public TestResultsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TestResultsModule_ViewFactory create(TestResultsModule module) {
    return new TestResultsModule_ViewFactory(module);
  }

  public static TestResultsView proxyView(TestResultsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

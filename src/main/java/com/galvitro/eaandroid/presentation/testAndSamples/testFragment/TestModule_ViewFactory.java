/*
 * Exposes TestModule.view as a Factory with no caching: every get and every proxyView call invokes
 * the module again, and a null result becomes a NullPointerException carrying the message below.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes" 
})
public final class TestModule_ViewFactory implements Factory<TestView> {
  private final TestModule module;

  public TestModule_ViewFactory(TestModule module) {
    this.module = module;
  }

  @Override
  public TestView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TestModule_ViewFactory create(TestModule module) {
    return new TestModule_ViewFactory(module);
  }

  public static TestView proxyView(TestModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

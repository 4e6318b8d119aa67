/*
 * Supplies the AssessmentTestView by calling the module's view method and fails with a
 * NullPointerException if that returns null. Each get() asks the module again. The single shared
 * view comes from the component wrapping this factory in DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * It provides a factory for the view module provider
 */
public final class AssessmentTestModule_ViewFactory implements Factory<AssessmentTestView> {
  private final AssessmentTestModule module;

  public AssessmentTestModule_ViewFactory(AssessmentTestModule module) {
    this.module = module;
  }

  @Override
  public AssessmentTestView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssessmentTestModule_ViewFactory create(AssessmentTestModule module) {
    return new AssessmentTestModule_ViewFactory(module);
  }

  /**
   * Same module call and null check as get(), for a caller that holds the module itself.
   */
  public static AssessmentTestView proxyView(AssessmentTestModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

}

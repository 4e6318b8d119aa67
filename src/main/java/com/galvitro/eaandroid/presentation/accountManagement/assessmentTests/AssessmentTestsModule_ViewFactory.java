/*
 * Supplies the AssessmentTestsView that an AssessmentTestsModule holds, throwing
 * NullPointerException when the module's view method returns null. proxyView does the same for a
 * caller that has the module but no factory.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssessmentTestsModule_ViewFactory implements Factory<AssessmentTestsView> {
  private final AssessmentTestsModule module;

  public AssessmentTestsModule_ViewFactory(AssessmentTestsModule module) {
    this.module = module;
  }

  @Override
  public AssessmentTestsView get() {  
    // The module is asked on every call; the component wraps this factory in DoubleCheck, so there
    // view() runs at most once.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssessmentTestsModule_ViewFactory create(AssessmentTestsModule module) {  
    return new AssessmentTestsModule_ViewFactory(module);
  }

  public static AssessmentTestsView proxyView(AssessmentTestsModule instance) {  
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

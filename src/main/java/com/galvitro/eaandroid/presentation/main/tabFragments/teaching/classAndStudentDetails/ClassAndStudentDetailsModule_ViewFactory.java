/*
 * Supplies the view by calling the module's view method, and throws a NullPointerException if that
 * method returns null. create and the constructor are equivalent, and proxyView does the same call
 * on a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassAndStudentDetailsModule_ViewFactory
    implements Factory<ClassAndStudentDetailsView> {
  private final ClassAndStudentDetailsModule module;

  public ClassAndStudentDetailsModule_ViewFactory(ClassAndStudentDetailsModule module) {
    this.module = module;
  }

  /**
   * No caching happens here, so every call runs module.view() again. The component wraps this
   * factory in DoubleCheck so that only one view exists per component.
   */
  @Override
  public ClassAndStudentDetailsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassAndStudentDetailsModule_ViewFactory create(ClassAndStudentDetailsModule module) {
    return new ClassAndStudentDetailsModule_ViewFactory(module);
  }

  public static ClassAndStudentDetailsView proxyView(ClassAndStudentDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

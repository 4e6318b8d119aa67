/*
 * Supplies the ClassTestStudentDetailsView returned by the module's view method and turns a null
 * result into a NullPointerException. The component caches this factory with DoubleCheck, so the
 * fragment and the presenter factory receive the same view object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails;

import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassTestStudentDetailsModule_ViewFactory implements Factory<ClassTestStudentDetailsView> {
  private final ClassTestStudentDetailsModule module;

  public ClassTestStudentDetailsModule_ViewFactory(ClassTestStudentDetailsModule module) {
    this.module = module;
  }

  @Override
  public ClassTestStudentDetailsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassTestStudentDetailsModule_ViewFactory create(
      ClassTestStudentDetailsModule module) {
    return new ClassTestStudentDetailsModule_ViewFactory(module);
  }

  /**
   * Static route to the same module call with the same null check, for callers that hold the
   * module but no factory instance.
   */
  public static ClassTestStudentDetailsView proxyView(ClassTestStudentDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

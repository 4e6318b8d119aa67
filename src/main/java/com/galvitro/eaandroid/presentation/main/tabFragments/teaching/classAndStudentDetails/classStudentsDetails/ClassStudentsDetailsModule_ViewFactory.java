/*
 * Supplies the ClassStudentsDetailsView held by a ClassStudentsDetailsModule, either through get
 * on a stored module or through the static proxyView on a given one.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassStudentsDetailsModule_ViewFactory implements Factory<ClassStudentsDetailsView> {
  private final ClassStudentsDetailsModule module;

  public ClassStudentsDetailsModule_ViewFactory(ClassStudentsDetailsModule module) {
    this.module = module;
  }

  @Override
  public ClassStudentsDetailsView get() {
    // Calls module.view() on each get, with no caching, and throws NullPointerException with this
    // message if it returns null.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassStudentsDetailsModule_ViewFactory create(ClassStudentsDetailsModule module) {
    return new ClassStudentsDetailsModule_ViewFactory(module);
  }

  public static ClassStudentsDetailsView proxyView(ClassStudentsDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

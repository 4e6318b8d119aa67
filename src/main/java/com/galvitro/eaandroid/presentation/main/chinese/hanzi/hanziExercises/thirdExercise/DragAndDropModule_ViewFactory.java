/*
 * Supplies the DragAndDropView held by the module, asking module.view() again on each get() and
 * rejecting null. proxyView performs the same check for a given module instance.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DragAndDropModule_ViewFactory implements Factory<DragAndDropView> {
  private final DragAndDropModule module;

  public DragAndDropModule_ViewFactory(DragAndDropModule module) {
    this.module = module;
  }

  @Override
  public DragAndDropView get() {
    // This factory does no caching; the component's DoubleCheck wrapper is what makes the fragment
    // and the presenter see one view.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DragAndDropModule_ViewFactory create(DragAndDropModule module) {
    return new DragAndDropModule_ViewFactory(module);
  }

  public static DragAndDropView proxyView(DragAndDropModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

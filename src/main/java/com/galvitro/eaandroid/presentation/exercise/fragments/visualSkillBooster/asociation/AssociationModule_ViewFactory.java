/*
 * Supplies the AssociationView by calling AssociationModule.view() on each get(), throwing a
 * NullPointerException if the module returns null. proxyView does the same for a module passed in
 * directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssociationModule_ViewFactory implements Factory<AssociationView> {
  private final AssociationModule module;

  public AssociationModule_ViewFactory(AssociationModule module) {
    this.module = module;
  }

  /**
   * No caching here; the component wraps this factory in DoubleCheck so view() runs once per
   * component.
   */
  @Override
  public AssociationView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssociationModule_ViewFactory create(AssociationModule module) {
    return new AssociationModule_ViewFactory(module);
  }

  public static AssociationView proxyView(AssociationModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

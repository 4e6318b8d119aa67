/*
 * Supplies the AssociationVocabView held by a module: get and proxyView both call the module's
 * view method and throw a NullPointerException with a fixed message if it returns null. Nothing is
 * cached here; the component wraps this factory in DoubleCheck to reuse one view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssociationVocabModule_ViewFactory implements Factory<AssociationVocabView> {
  private final AssociationVocabModule module;

  public AssociationVocabModule_ViewFactory(AssociationVocabModule module) {  this.module = module;  }

  @Override
  public AssociationVocabView get() {  return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");    }

  public static AssociationVocabModule_ViewFactory create(AssociationVocabModule module) {      return new AssociationVocabModule_ViewFactory(module);  }

  public static AssociationVocabView proxyView(AssociationVocabModule instance) {  return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");    }
}

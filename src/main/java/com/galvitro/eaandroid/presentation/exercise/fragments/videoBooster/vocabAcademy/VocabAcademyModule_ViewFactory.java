/*
 * Supplies the VocabAcademyView returned by the module's view method and throws a
 * NullPointerException if it returns null. get takes the module from the field; proxyView takes it
 * as an argument.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VocabAcademyModule_ViewFactory
  implements Factory<VocabAcademyView>
{
  private final VocabAcademyModule module;
  
  public VocabAcademyModule_ViewFactory(VocabAcademyModule module)
  {
    this.module = module;
  }
  
  public static VocabAcademyModule_ViewFactory create(VocabAcademyModule module)
  {
    return new VocabAcademyModule_ViewFactory(module);
  }
  
  public static VocabAcademyView proxyView(VocabAcademyModule instance)
  {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VocabAcademyView get()
  {
    // Calls view afresh on every get; any reuse of one view must come from a caching wrapper.
    return Preconditions.checkNotNull(this.module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

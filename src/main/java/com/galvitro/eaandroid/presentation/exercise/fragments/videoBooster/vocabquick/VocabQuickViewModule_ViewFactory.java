/*
 * Supplies the VocabQuickView returned by the module's view method and throws a
 * NullPointerException if it returns null. get uses the stored module; proxyView uses the module
 * passed in.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VocabQuickViewModule_ViewFactory
  implements Factory<VocabQuickView>
{
  private final VocabQuickViewModule module;
  
  public VocabQuickViewModule_ViewFactory(VocabQuickViewModule module)
  {
    this.module = module;
  }
  
  public static VocabQuickViewModule_ViewFactory create(VocabQuickViewModule module)
  {
    return new VocabQuickViewModule_ViewFactory(module);
  }
  
  public static VocabQuickView proxyView(VocabQuickViewModule instance)
  {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public VocabQuickView get()
  {
    // Calls view on every get. In DaggerVocabQuickViewComponent this factory is wrapped in
    // DoubleCheck, so there it runs once per component.
    return Preconditions.checkNotNull(this.module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

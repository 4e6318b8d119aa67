/*
 * Supplies the view by calling module.view() on every get and turning a null result into a
 * NullPointerException; caching is left to the caller, such as the component's DoubleCheck.
 * proxyView does the same for a module passed in on each call.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarterLabCongratulationsModule_ViewFactory
    implements Factory<StarterLabCongratulationsView> {
  private final StarterLabCongratulationsModule module;

  public StarterLabCongratulationsModule_ViewFactory(StarterLabCongratulationsModule module) {  
    this.module = module;
  }

  @Override
  public StarterLabCongratulationsView get() {  
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StarterLabCongratulationsModule_ViewFactory create(
      StarterLabCongratulationsModule module) {  
    return new StarterLabCongratulationsModule_ViewFactory(module);
  }

  public static StarterLabCongratulationsView proxyView(
      StarterLabCongratulationsModule instance) {  
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

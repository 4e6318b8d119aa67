package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a view on every get(). Single-instance behaviour comes only from the
 * DoubleCheck wrapper in the component.
 */
public final class StarterLabVideoModule_ViewFactory implements Factory<StarterLabVideoView> {
  private final StarterLabVideoModule module;

  public StarterLabVideoModule_ViewFactory(StarterLabVideoModule module) {  
    this.module = module;
  }

  @Override
  public StarterLabVideoView get() {  
    return Preconditions.checkNotNull(
        module.view(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StarterLabVideoModule_ViewFactory create(StarterLabVideoModule module) {  
      return new StarterLabVideoModule_ViewFactory(module);
  }

  /**
   * Calls the module's {@code @Provides} method directly.
   *
   * @throws NullPointerException if the proxied object is {@code null}. The {@code @Provides} method must return a non-null value.
   */
  public static StarterLabVideoView proxyView(StarterLabVideoModule instance) {  
    return Preconditions.checkNotNull(
        instance.view(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

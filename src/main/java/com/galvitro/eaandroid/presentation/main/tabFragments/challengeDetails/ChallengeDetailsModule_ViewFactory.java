/*
 * Supplies the ChallengeDetailsView from ChallengeDetailsModule.view() and throws
 * NullPointerException if the module returns null. It asks the module again on every get(), so
 * sharing one view needs a caching wrapper.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeDetailsModule_ViewFactory implements Factory<ChallengeDetailsView> {
  private final ChallengeDetailsModule module;

  public ChallengeDetailsModule_ViewFactory(ChallengeDetailsModule module) {
    this.module = module;
  }

  @Override
  public ChallengeDetailsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChallengeDetailsModule_ViewFactory create(ChallengeDetailsModule module) {
    return new ChallengeDetailsModule_ViewFactory(module);
  }

  /** Proxies {@link ChallengeDetailsModule#view()}. */
  public static ChallengeDetailsView proxyView(ChallengeDetailsModule instance) {
    // Lets callers that hold a module get the view with the same null check, without a factory
    // object.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

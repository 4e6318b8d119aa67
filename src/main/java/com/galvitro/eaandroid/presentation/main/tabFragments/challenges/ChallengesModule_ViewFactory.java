/*
 * Supplies the ChallengesView held by ChallengesModule: get() and the static proxyView both call
 * module.view() and throw a NullPointerException with the shown message if it returns null. No
 * caching happens here, so each call reaches the module again.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengesModule_ViewFactory implements Factory<ChallengesView> {
  private final ChallengesModule module;

  public ChallengesModule_ViewFactory(ChallengesModule module) {
    this.module = module;
  }

  @Override
  public ChallengesView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChallengesModule_ViewFactory create(ChallengesModule module) {
    return new ChallengesModule_ViewFactory(module);
  }

  public static ChallengesView proxyView(ChallengesModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

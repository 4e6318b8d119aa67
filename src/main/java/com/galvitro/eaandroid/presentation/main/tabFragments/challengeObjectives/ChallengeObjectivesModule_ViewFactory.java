/*
 * Supplies the ChallengeObjectivesView returned by the module's view method and throws
 * NullPointerException if that method returns null. get() calls module.view() each time;
 * DaggerChallengeObjectivesComponent wraps it in DoubleCheck, so the view is obtained once per
 * component. proxyView does the same for a caller that holds the module.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeObjectivesModule_ViewFactory implements Factory<ChallengeObjectivesView> {
  private final ChallengeObjectivesModule module;

  public ChallengeObjectivesModule_ViewFactory(ChallengeObjectivesModule module) {
    this.module = module;
  }

  @Override
  public ChallengeObjectivesView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChallengeObjectivesModule_ViewFactory create(ChallengeObjectivesModule module) {
    return new ChallengeObjectivesModule_ViewFactory(module);
  }

  public static ChallengeObjectivesView proxyView(ChallengeObjectivesModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Sets the activity's presenterStarterLab and viewStarterLab fields directly, so these fields must
 * be reachable from this package. injectMembers pulls a value from each provider, presenter first
 * and then view, while the static setters let a caller that already holds the values, as the
 * component does, assign them without building an injector.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabCongratulationsActivity_MembersInjector
    implements MembersInjector<StarterLabCongratulationsActivity> {
  private final Provider<StarterLabCongratulationsPresenter> presenterStarterLabProvider;

  private final Provider<StarterLabCongratulationsView> viewStarterLabProvider;

  public StarterLabCongratulationsActivity_MembersInjector(
      Provider<StarterLabCongratulationsPresenter> presenterStarterLabProvider,
      Provider<StarterLabCongratulationsView> viewStarterLabProvider) {  
    this.presenterStarterLabProvider = presenterStarterLabProvider;
    this.viewStarterLabProvider = viewStarterLabProvider;
  }

  /**
   * create only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<StarterLabCongratulationsActivity> create(
      Provider<StarterLabCongratulationsPresenter> presenterStarterLabProvider,
      Provider<StarterLabCongratulationsView> viewStarterLabProvider) {  
      return new StarterLabCongratulationsActivity_MembersInjector(
          presenterStarterLabProvider, viewStarterLabProvider);
  }

  @Override
  public void injectMembers(StarterLabCongratulationsActivity instance) {  
    // Each call takes fresh values from the providers, so whether repeated injections share
    // objects depends on the providers passed in.
    injectPresenterStarterLab(instance, presenterStarterLabProvider.get());
    injectViewStarterLab(instance, viewStarterLabProvider.get());
  }

  /**
   * The value is assigned without any null check.
   */
  public static void injectPresenterStarterLab(
      StarterLabCongratulationsActivity instance,
      StarterLabCongratulationsPresenter presenterStarterLab) {
    instance.presenterStarterLab = presenterStarterLab;
  }

  public static void injectViewStarterLab(
      StarterLabCongratulationsActivity instance,
      StarterLabCongratulationsView viewStarterLab) {
    instance.viewStarterLab = viewStarterLab;
  }
}

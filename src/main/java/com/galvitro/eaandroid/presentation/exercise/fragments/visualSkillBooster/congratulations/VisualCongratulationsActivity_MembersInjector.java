/*
 * Writes a presenter and a view into the package-visible presenter and view fields of a
 * VisualCongratulationsActivity. injectMembers pulls both values from the stored providers,
 * presenter first. The static helpers let a caller such as the component pass values it has
 * already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualCongratulationsActivity_MembersInjector
    implements MembersInjector<VisualCongratulationsActivity> {
  private final Provider<VisualCongratulationsPresenter> presenterProvider;

  private final Provider<VisualCongratulationsView> viewProvider;

  public VisualCongratulationsActivity_MembersInjector(
      Provider<VisualCongratulationsPresenter> presenterProvider,
      Provider<VisualCongratulationsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VisualCongratulationsActivity> create(
      Provider<VisualCongratulationsPresenter> presenterProvider,
      Provider<VisualCongratulationsView> viewProvider) {
    return new VisualCongratulationsActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VisualCongratulationsActivity instance) {
    // If both providers share one cached view provider, asking for the presenter first creates the
    // view once, and the second call reads that same instance.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      VisualCongratulationsActivity instance, VisualCongratulationsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      VisualCongratulationsActivity instance, VisualCongratulationsView view) {
    instance.view = view;
  }
}

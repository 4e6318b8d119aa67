/*
 * Writes a presenter and a view into the package-visible fields of PreviewStarterLabsActivity;
 * injectMembers draws both from its stored providers, while the static setters let
 * DaggerPreviewStarterLabsComponent assign values it has already fetched.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewStarterLabsActivity_MembersInjector implements MembersInjector<PreviewStarterLabsActivity> {
  private final Provider<PreviewStarterLabsPresenter> presenterProvider;

  private final Provider<PreviewStarterLabsView> viewProvider;

  public PreviewStarterLabsActivity_MembersInjector(Provider<PreviewStarterLabsPresenter> presenterProvider, Provider<PreviewStarterLabsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PreviewStarterLabsActivity> create(Provider<PreviewStarterLabsPresenter> presenterProvider, Provider<PreviewStarterLabsView> viewProvider) {
    return new PreviewStarterLabsActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PreviewStarterLabsActivity instance) {
    // The presenter is set before the view, in the same order the component uses; with
    // DoubleCheck-wrapped providers, building the presenter already created the view returned
    // next.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(PreviewStarterLabsActivity instance,
      PreviewStarterLabsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(PreviewStarterLabsActivity instance, PreviewStarterLabsView view) {
    instance.view = view;
  }
}

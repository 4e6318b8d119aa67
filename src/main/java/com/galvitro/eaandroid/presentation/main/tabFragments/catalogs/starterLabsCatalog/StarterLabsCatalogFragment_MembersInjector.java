/*
 * Writes a presenter and a view into a StarterLabsCatalogFragment's fields. It can do this from
 * two providers through injectMembers, or directly through the static helpers. The component calls
 * those helpers with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabsCatalogFragment_MembersInjector
    implements MembersInjector<StarterLabsCatalogFragment> {
  private final Provider<StarterLabsCatalogPresenter> presenterProvider;

  private final Provider<StarterLabsCatalogView> viewProvider;

  public StarterLabsCatalogFragment_MembersInjector(
      Provider<StarterLabsCatalogPresenter> presenterProvider,
      Provider<StarterLabsCatalogView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StarterLabsCatalogFragment> create(
      Provider<StarterLabsCatalogPresenter> presenterProvider,
      Provider<StarterLabsCatalogView> viewProvider) {
    return new StarterLabsCatalogFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StarterLabsCatalogFragment instance) {
    // Each call asks both providers again, so whether the fragment gets fresh or shared objects is
    // decided by those providers. The presenter is resolved before the view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      StarterLabsCatalogFragment instance, StarterLabsCatalogPresenter presenter) {
    // This is a plain field assignment, so the fragment's presenter and view fields must be
    // visible within this package. Null values are stored without a check.
    instance.presenter = presenter;
  }

  public static void injectView(StarterLabsCatalogFragment instance, StarterLabsCatalogView view) {
    instance.view = view;
  }
}

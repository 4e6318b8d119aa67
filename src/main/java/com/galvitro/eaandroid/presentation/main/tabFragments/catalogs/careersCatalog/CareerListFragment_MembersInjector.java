/*
 * Assigns a CareerListFragment's presenter and view fields from two providers. injectMembers takes
 * one value from each provider on every call and passes it to the static setters. A component can
 * also call those setters directly with values it has already obtained.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareerListFragment_MembersInjector
    implements MembersInjector<CareerListFragment> {
  private final Provider<CareerListPresenter> presenterProvider;

  private final Provider<CareerListView> viewProvider;

  public CareerListFragment_MembersInjector(
      Provider<CareerListPresenter> presenterProvider, Provider<CareerListView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CareerListFragment> create(
      Provider<CareerListPresenter> presenterProvider, Provider<CareerListView> viewProvider) {
    return new CareerListFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(CareerListFragment instance) {
    // Both lookups happen now, at injection time, in this order. If the view provider throws, the
    // presenter has already been assigned and the fragment is left half filled.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      CareerListFragment instance, CareerListPresenter presenter) {
    // The field is written directly, so it must stay visible to this package; making it private
    // would break this assignment.
    instance.presenter = presenter;
  }

  public static void injectView(
      CareerListFragment instance, CareerListView view) {
    instance.view = view;
  }
}

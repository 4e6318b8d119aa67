/*
 * Assigns a presenter and a view into a SkillBoosterCatalogFragment's fields, either through an
 * instance holding two providers or through static helpers that take ready objects, which is the
 * route the component uses.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterCatalogFragment_MembersInjector
    implements MembersInjector<SkillBoosterCatalogFragment> {
  private final Provider<SkillBoosterCatalogPresenter> presenterProvider;

  private final Provider<SkillBoosterCatalogView> viewProvider;

  public SkillBoosterCatalogFragment_MembersInjector(
      Provider<SkillBoosterCatalogPresenter> presenterProvider,
      Provider<SkillBoosterCatalogView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SkillBoosterCatalogFragment> create(
      Provider<SkillBoosterCatalogPresenter> presenterProvider,
      Provider<SkillBoosterCatalogView> viewProvider) {
    return new SkillBoosterCatalogFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SkillBoosterCatalogFragment instance) {
    // Fetches from each provider on every call, so whether the fragment gets fresh or shared
    // objects depends entirely on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SkillBoosterCatalogFragment instance, SkillBoosterCatalogPresenter presenter) {
    // Plain field write with no null check; the field must be visible from this package for the
    // assignment to compile.
    instance.presenter = presenter;
  }

  public static void injectView(
      SkillBoosterCatalogFragment instance, SkillBoosterCatalogView view) {
    instance.view = view;
  }
}

/*
 * Sets a CertificationFragment's presenter and view fields from two providers through Dagger's
 * MembersInjector. injectMembers draws one value from each provider and passes it to the static
 * setters, which DaggerCertificationComponent calls directly with its own cached providers.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificationFragment_MembersInjector implements MembersInjector<CertificationFragment> {
  private final Provider<CertificationPresenter> presenterProvider;

  private final Provider<CertificationView> viewProvider;

  public CertificationFragment_MembersInjector(Provider<CertificationPresenter> presenterProvider,
      Provider<CertificationView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CertificationFragment> create(
      Provider<CertificationPresenter> presenterProvider,
      Provider<CertificationView> viewProvider) {
    return new CertificationFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(CertificationFragment instance) {
    // The presenter is set first, then the view, so a provider that throws leaves the later field
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(CertificationFragment instance,
      CertificationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(CertificationFragment instance, CertificationView view) {
    // The view lands in the fragment field named certificationView, not in a field named view.
    instance.certificationView = view;
  }
}

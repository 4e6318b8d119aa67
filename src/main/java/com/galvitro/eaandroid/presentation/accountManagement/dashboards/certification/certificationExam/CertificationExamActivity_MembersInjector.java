/*
 * Assigns a presenter and a view to a CertificationExamActivity's fields from two Providers.
 * injectMembers takes one value from each provider, presenter first and then view. The static
 * inject methods let a component set each field with values it has already resolved, as
 * DaggerCertificationExamComponent does.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificationExamActivity_MembersInjector implements MembersInjector<CertificationExamActivity> {
  private final Provider<CertificationExamPresenter> presenterProvider;

  private final Provider<CertificationExamView> viewProvider;

  public CertificationExamActivity_MembersInjector(Provider<CertificationExamPresenter> presenterProvider, Provider<CertificationExamView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CertificationExamActivity> create(Provider<CertificationExamPresenter> presenterProvider, Provider<CertificationExamView> viewProvider) {
    return new CertificationExamActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(CertificationExamActivity instance) {
    // Each call asks the providers again, so whether activities share a presenter or view depends
    // on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * This is a plain field write with no null check, so the activity's presenter field must stay
   * visible to this package.
   */
  public static void injectPresenter(CertificationExamActivity instance,
      CertificationExamPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(CertificationExamActivity instance, CertificationExamView view) {
    instance.view = view;
  }
}

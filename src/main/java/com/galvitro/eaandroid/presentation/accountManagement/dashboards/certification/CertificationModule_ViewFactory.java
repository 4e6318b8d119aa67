/*
 * Turns CertificationModule.view() into a provider of CertificationView.
 * DaggerCertificationComponent wraps it in DoubleCheck, so within one component the module's view
 * method runs at most once and the fragment and the presenter share that view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificationModule_ViewFactory implements Factory<CertificationView> {
  private final CertificationModule module;

  public CertificationModule_ViewFactory(CertificationModule module) {
    this.module = module;
  }

  @Override
  public CertificationView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificationModule_ViewFactory create(CertificationModule module) {
    return new CertificationModule_ViewFactory(module);
  }

  /**
   * Applies the same null-checked lookup as get() to a given module.
   */
  public static CertificationView proxyView(CertificationModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CertificationExamView by calling CertificationExamModule.view and throwing a
 * NullPointerException if it returns null. get() asks the module on every call; the component
 * wraps this factory in DoubleCheck so the view is made once per component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificationExamModule_ViewFactory implements Factory<CertificationExamView> {
  private final CertificationExamModule module;

  public CertificationExamModule_ViewFactory(CertificationExamModule module) {
    this.module = module;
  }

  @Override
  public CertificationExamView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificationExamModule_ViewFactory create(CertificationExamModule module) {
    return new CertificationExamModule_ViewFactory(module);
  }

  /**
   * A static form for callers that already hold the module, with the same null check.
   */
  public static CertificationExamView proxyView(CertificationExamModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

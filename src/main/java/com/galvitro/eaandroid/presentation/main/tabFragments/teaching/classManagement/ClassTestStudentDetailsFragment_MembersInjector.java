/*
 * Fills a ClassTestStudentDetailsFragment's view and presenter fields from two Dagger providers.
 * injectMembers pulls the view first and then the presenter, with one get() call each per
 * injection. Whether the fragment shares those instances with other objects depends on how the
 * providers are scoped.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTestStudentDetailsFragment_MembersInjector
        implements MembersInjector<ClassTestStudentDetailsFragment> {
  private final Provider<ClassTestStudentDetailsView> viewProvider;

  private final Provider<ClassTestStudentDetailsPresenter> presenterProvider;

  public ClassTestStudentDetailsFragment_MembersInjector(
      Provider<ClassTestStudentDetailsView> viewProvider,
      Provider<ClassTestStudentDetailsPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClassTestStudentDetailsFragment> create(
      Provider<ClassTestStudentDetailsView> viewProvider,
      Provider<ClassTestStudentDetailsPresenter> presenterProvider) {
    return new ClassTestStudentDetailsFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ClassTestStudentDetailsFragment instance) {
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight into the field, so the fragment's view and presenter fields must stay visible
   * within this package. The static form lets a component inject without building this injector.
   */
  public static void injectView(
      ClassTestStudentDetailsFragment instance, ClassTestStudentDetailsView view) {
    instance.view = view;
  }

  public static void injectPresenter(
      ClassTestStudentDetailsFragment instance, ClassTestStudentDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}

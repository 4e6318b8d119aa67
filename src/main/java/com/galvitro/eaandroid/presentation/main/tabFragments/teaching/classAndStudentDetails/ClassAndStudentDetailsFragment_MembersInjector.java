/*
 * Fills a fragment's presenter and view fields from two providers. injectMembers takes one value
 * from each provider, presenter first and then view, and hands it to the static helpers. The
 * component can also call those helpers directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassAndStudentDetailsFragment_MembersInjector
    implements MembersInjector<ClassAndStudentDetailsFragment> {
  private final Provider<ClassAndStudentDetailsPresenter> presenterProvider;

  private final Provider<ClassAndStudentDetailsView> viewProvider;

  public ClassAndStudentDetailsFragment_MembersInjector(
      Provider<ClassAndStudentDetailsPresenter> presenterProvider,
      Provider<ClassAndStudentDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ClassAndStudentDetailsFragment> create(
      Provider<ClassAndStudentDetailsPresenter> presenterProvider,
      Provider<ClassAndStudentDetailsView> viewProvider) {
    return new ClassAndStudentDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ClassAndStudentDetailsFragment instance) {
    // The presenter is set before the view. Whether a get() call returns a new object or a cached
    // one depends on the provider that was passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * This is static so callers can assign the field without building an injector. It writes the
   * field directly, so the fragment's presenter and view fields must stay visible to this package.
   */
  public static void injectPresenter(
      ClassAndStudentDetailsFragment instance,
      ClassAndStudentDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      ClassAndStudentDetailsFragment instance,
      ClassAndStudentDetailsView view) {
    instance.view = view;
  }
}

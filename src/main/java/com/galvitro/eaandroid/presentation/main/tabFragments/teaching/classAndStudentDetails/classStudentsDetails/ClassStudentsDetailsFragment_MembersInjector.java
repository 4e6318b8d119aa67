/*
 * Fills the presenter and view fields of a ClassStudentsDetailsFragment from two providers. This
 * happens either through injectMembers or through the static setters, which a component can call
 * directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassStudentsDetailsFragment_MembersInjector implements MembersInjector<ClassStudentsDetailsFragment> {
  private final Provider<ClassStudentsDetailsPresenter> presenterProvider;

  private final Provider<ClassStudentsDetailsView> viewProvider;

  public ClassStudentsDetailsFragment_MembersInjector(
      Provider<ClassStudentsDetailsPresenter> presenterProvider,
      Provider<ClassStudentsDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ClassStudentsDetailsFragment> create(
      Provider<ClassStudentsDetailsPresenter> presenterProvider,
      Provider<ClassStudentsDetailsView> viewProvider) {
    return new ClassStudentsDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ClassStudentsDetailsFragment instance) {
    // The presenter is fetched and set before the view. Each call to injectMembers asks both
    // providers again, so the fragment only gets the same instances as earlier calls if those
    // providers return the same object each time.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(ClassStudentsDetailsFragment instance,
      ClassStudentsDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ClassStudentsDetailsFragment instance,
      ClassStudentsDetailsView view) {
    instance.view = view;
  }
}

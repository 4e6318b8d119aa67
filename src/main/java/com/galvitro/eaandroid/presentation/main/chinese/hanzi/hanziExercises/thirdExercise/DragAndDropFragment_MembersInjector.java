/*
 * Sets a DragAndDropFragment's presenter and view fields from two providers, presenter first. The
 * static setters let the component assign values it has already resolved without creating an
 * injector instance.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DragAndDropFragment_MembersInjector
    implements MembersInjector<DragAndDropFragment> {
  private final Provider<DragAndDropPresenter> presenterProvider;

  private final Provider<DragAndDropView> viewProvider;

  public DragAndDropFragment_MembersInjector(
      Provider<DragAndDropPresenter> presenterProvider, Provider<DragAndDropView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DragAndDropFragment> create(
      Provider<DragAndDropPresenter> presenterProvider, Provider<DragAndDropView> viewProvider) {
    return new DragAndDropFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DragAndDropFragment instance) {
    // Each injectMembers call asks both providers again, so whether fragments share instances
    // depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      DragAndDropFragment instance, DragAndDropPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      DragAndDropFragment instance, DragAndDropView view) {
    instance.view = view;
  }
}

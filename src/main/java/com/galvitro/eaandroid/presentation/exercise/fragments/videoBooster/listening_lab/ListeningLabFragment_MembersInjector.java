/*
 * Writes a ListeningLabPresenter and a ListeningLabView into a ListeningLabFragment's presenter
 * and view fields; injectMembers pulls both from providers, while the static setters let a caller
 * such as DaggerListeningLabComponent supply already-resolved values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListeningLabFragment_MembersInjector implements MembersInjector<ListeningLabFragment> {
  private final Provider<ListeningLabPresenter> presenterProvider;

  private final Provider<ListeningLabView> viewProvider;

  public ListeningLabFragment_MembersInjector(
      Provider<ListeningLabPresenter> presenterProvider, Provider<ListeningLabView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ListeningLabFragment> create(
      Provider<ListeningLabPresenter> presenterProvider, Provider<ListeningLabView> viewProvider) {
    return new ListeningLabFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ListeningLabFragment instance) {
    // Two separate get() calls: the presenter shares the fragment's view only if viewProvider
    // returns the same instance each time.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(ListeningLabFragment instance, ListeningLabPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ListeningLabFragment instance, ListeningLabView view) {
    instance.view = view;
  }
}

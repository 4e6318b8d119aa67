/*
 * Assigns a presenter and a view into a SupportContentViewerFragment. The values come either from
 * its two providers through injectMembers or from arguments to the static methods, which
 * DaggerAboutComponent calls directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportContentViewerFragment_MembersInjector
    implements MembersInjector<SupportContentViewerFragment> {
  private final Provider<SupportContentViewerPresenter> presenterProvider;
  private final Provider<SupportContentViewerView> viewProvider;

  public SupportContentViewerFragment_MembersInjector(
      Provider<SupportContentViewerPresenter> presenterProvider,
      Provider<SupportContentViewerView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SupportContentViewerFragment> create(
      Provider<SupportContentViewerPresenter> presenterProvider,
      Provider<SupportContentViewerView> viewProvider) {
    return new SupportContentViewerFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SupportContentViewerFragment instance) {
    // The values are only as shared as the providers passed in; with uncached providers the
    // presenter may hold a different view object than the one assigned to the fragment.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SupportContentViewerFragment instance, SupportContentViewerPresenter presenter) {
    // Writes the field directly, so the fragment's presenter and contentView fields must be
    // visible to this class and cannot be private.
    instance.presenter = presenter;
  }

  public static void injectView(
      SupportContentViewerFragment instance, SupportContentViewerView view) {
    instance.contentView = view;
  }
}

/*
 * Fills the presenter and view fields of a TestFragment from two providers, presenter first and
 * then view. injectMembers reads both providers on every call, and the static helpers let a caller
 * that already holds the objects assign them directly, with no null check on either value.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TestFragment_MembersInjector implements MembersInjector<TestFragment> {
  private final Provider<TestPresenter> presenterProvider;

  private final Provider<TestView> viewProvider;

  public TestFragment_MembersInjector(Provider<TestPresenter> presenterProvider,
      Provider<TestView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<TestFragment> create(Provider<TestPresenter> presenterProvider,
      Provider<TestView> viewProvider) {
    return new TestFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(TestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(TestFragment instance, TestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(TestFragment instance, TestView view) {
    instance.view = view;
  }
}

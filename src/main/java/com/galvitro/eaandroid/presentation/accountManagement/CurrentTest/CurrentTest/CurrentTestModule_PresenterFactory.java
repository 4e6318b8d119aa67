/*
 * Builds the CurrentTestPresenter by fetching a view from the supplied provider and passing it to
 * CurrentTestModule.presenter, turning a null presenter into a NullPointerException carrying the
 * message below. The component uses the instance path through create and get. The static
 * proxyPresenter makes the same call for callers that already hold a view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest;

import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestPresenter;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentTestModule_PresenterFactory
    implements Factory<CurrentTestPresenter> {
  private final CurrentTestModule module;

  private final Provider<CurrentTestView> viewProvider;

  public CurrentTestModule_PresenterFactory(
      CurrentTestModule module, Provider<CurrentTestView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * Asks viewProvider for a view on every call, so whether the presenter shares a view with
   * anything else depends on that provider. In DaggerCurrentTestComponent it is a memoized
   * DoubleCheck provider, so the view is shared there.
   */
  @Override
  public CurrentTestPresenter get() {
    return
        Preconditions.checkNotNull(
            module.presenter(viewProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CurrentTestModule_PresenterFactory create(
      CurrentTestModule module, Provider<CurrentTestView> viewProvider) {
    return new CurrentTestModule_PresenterFactory(module, viewProvider);
  }

  /** Proxies {@link CurrentTestModule#presenter(CurrentTestView)}. */
  public static CurrentTestPresenter proxyPresenter(
      CurrentTestModule instance, CurrentTestView view) {
    return
        Preconditions.checkNotNull(
            instance.presenter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}

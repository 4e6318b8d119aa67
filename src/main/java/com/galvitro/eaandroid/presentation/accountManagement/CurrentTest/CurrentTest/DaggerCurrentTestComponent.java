/*
 * Wires CurrentTestFragment's presenter and view fields from a CurrentTestModule. The Builder must
 * receive both the module and an AppComponent before build. initialize wraps the view factory and
 * the presenter factory in DoubleCheck, and feeds the memoized view provider into the presenter
 * factory. inject takes the presenter first and the view second, so the fragment and its presenter
 * hold the same view instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment_MembersInjector;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestPresenter;
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCurrentTestComponent implements CurrentTestComponent {
  private Provider<CurrentTestView> viewProvider;

  private Provider<CurrentTestPresenter> presenterProvider;

  private DaggerCurrentTestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned before presenterProvider, because the presenter factory captures this
    // field's value when it is created. DoubleCheck makes module.view() run at most once per
    // component.
    this.viewProvider =
        DoubleCheck.provider(CurrentTestModule_ViewFactory.create(builder.currentTestModule));

    this.presenterProvider =
        DoubleCheck.provider(
            CurrentTestModule_PresenterFactory.create(builder.currentTestModule, viewProvider));
  }

  @Override
  public void inject(CurrentTestFragment fragment) {
    injectCurrentTestFragment(fragment);
  }

  /**
   * Within one component, repeated injections hand out the same presenter and view objects,
   * because both providers are memoized.
   */
  private CurrentTestFragment injectCurrentTestFragment(CurrentTestFragment instance) {
    CurrentTestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    CurrentTestFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private CurrentTestModule currentTestModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     * Passing null to a setter fails earlier, with NullPointerException.
     */
    public CurrentTestComponent build() {
      if (currentTestModule == null) {
        throw new IllegalStateException(CurrentTestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurrentTestComponent(this);
    }

    public Builder currentTestModule(CurrentTestModule currentTestModule) {
      this.currentTestModule = Preconditions.checkNotNull(currentTestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

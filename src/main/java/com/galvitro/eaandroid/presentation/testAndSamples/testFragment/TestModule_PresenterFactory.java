/*
 * Adapts TestModule.presenter to a Factory that builds a TestPresenter from a view, schedulers and
 * an Android Context, each taken from its own provider when get runs. A null from the module
 * raises NullPointerException with the message below. Nothing is cached here, so each get makes a
 * fresh module call unless the caller wraps the factory.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes" 
})
public final class TestModule_PresenterFactory implements Factory<TestPresenter> {
  private final TestModule module;

  private final Provider<TestView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Context> contextProvider;

  public TestModule_PresenterFactory(TestModule module, Provider<TestView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TestPresenter get() {
    // The providers are read in the order view, schedulers, context, which matches the parameter
    // order of module.presenter.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TestModule_PresenterFactory create(TestModule module,
      Provider<TestView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider) {
    return new TestModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, contextProvider);
  }

  public static TestPresenter proxyPresenter(TestModule instance, TestView view,
      RxSchedulers rxSchedulers, Context context) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns StudentProgressManagementModule.presenter(view, schedulers, context) into a Dagger
 * Factory. It resolves the three inputs from providers on each get() call, or through
 * proxyPresenter takes them ready-made. Either path throws NullPointerException if the module
 * returns null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped factory: every get() resolves the view, schedulers and context and calls
 * module.presenter() again. The component wraps it in DoubleCheck.
 */
public final class StudentProgressManagementModule_PresenterFactory
    implements Factory<StudentProgressManagementPresenter> {
  private final StudentProgressManagementModule module;

  private final Provider<StudentProgressManagementView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Held unresolved; get() calls each provider once per presenter built.
   */
  private final Provider<Context> contextProvider;

  public StudentProgressManagementModule_PresenterFactory(
      StudentProgressManagementModule module,
      Provider<StudentProgressManagementView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StudentProgressManagementPresenter get() {
    // Arguments resolve left to right: view, schedulers, then context. A failure in one stops the
    // later lookups.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the arguments without checking them for null.
   */
  public static StudentProgressManagementModule_PresenterFactory create(
      StudentProgressManagementModule module,
      Provider<StudentProgressManagementView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider) {
    return new StudentProgressManagementModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, contextProvider);
  }

  /**
   * Direct-call variant for callers that already hold the three values.
   */
  public static StudentProgressManagementPresenter proxyPresenter(
      StudentProgressManagementModule instance,
      StudentProgressManagementView view,
      RxSchedulers rxSchedulers,
      Context context) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

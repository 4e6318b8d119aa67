/*
 * Builds a MyClassesPresenter by taking a value from each of five providers and passing them to
 * the module's presenter method. get() resolves the dependencies afresh on each call, so any
 * caching belongs to whatever wraps this factory. proxyPresenter follows the same path with values
 * already in hand and consults no provider. Both paths reject a null result with a
 * NullPointerException carrying the message shown.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MyClassesPresenter from the module and its providers, in the order of module.presenter parameters.
 */
public final class MyClassesModule_PresenterFactory implements Factory<MyClassesPresenter> {
  /**
   * The module whose presenter method does the construction. The factory only forwards arguments
   * to it.
   */
  private final MyClassesModule module;

  private final Provider<MyClassesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<TeacherClassesRepository> teacherClassesRepositoryProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public MyClassesModule_PresenterFactory(MyClassesModule module, Provider<MyClassesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<TeacherClassesRepository> teacherClassesRepositoryProvider, Provider<OrganizationRepository> organizationRepositoryProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.teacherClassesRepositoryProvider = teacherClassesRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MyClassesPresenter get() {
    // Java evaluates arguments left to right, so the view provider is asked first and the bus
    // provider last. If any provider throws, module.presenter is never called.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), teacherClassesRepositoryProvider.get(), organizationRepositoryProvider.get(), rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by a component. It is equivalent to calling the constructor with the
   * same arguments.
   */
  public static MyClassesModule_PresenterFactory create(MyClassesModule module, Provider<MyClassesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<TeacherClassesRepository> teacherClassesRepositoryProvider, Provider<OrganizationRepository> organizationRepositoryProvider, Provider<RxBus> rxBusProvider) {
    return new MyClassesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, teacherClassesRepositoryProvider, organizationRepositoryProvider, rxBusProvider);
  }

  /**
   * Takes resolved values instead of providers, so nothing is fetched here. The null check is the
   * same as in get().
   */
  public static MyClassesPresenter proxyPresenter(MyClassesModule instance, MyClassesView view, RxSchedulers rxSchedulers, TeacherClassesRepository teacherClassesRepository, OrganizationRepository organizationRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, teacherClassesRepository, organizationRepository, rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

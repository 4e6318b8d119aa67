/*
 * Builds an OngoingTestsPresenter by calling the module's presenter method with a view, an RxBus,
 * RxSchedulers and the class-test and organization repositories, each pulled from its own
 * provider. get() does no caching: every call asks all five providers again and runs the module
 * method again. A single shared presenter therefore needs a caching provider wrapped around this
 * factory. proxyPresenter makes the same module call with values the caller already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OngoingTestsModule_PresenterFactory implements Factory<OngoingTestsPresenter> {
  private final OngoingTestsModule module;

  private final Provider<OngoingTestsView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ClassTestRepository> classTestRepoProvider;

  private final Provider<OrganizationRepository> organizationRepoProvider;

  public OngoingTestsModule_PresenterFactory(OngoingTestsModule module, Provider<OngoingTestsView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ClassTestRepository> classTestRepoProvider, Provider<OrganizationRepository> organizationRepoProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.classTestRepoProvider = classTestRepoProvider;
    this.organizationRepoProvider = organizationRepoProvider;
  }

  @Override
  public OngoingTestsPresenter get() {
    // Arguments are evaluated left to right, so the view provider is asked first. A null result
    // from the module throws NullPointerException with this message instead of reaching the
    // fragment.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxBusProvider.get(), rxSchedulersProvider.get(), classTestRepoProvider.get(), organizationRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OngoingTestsModule_PresenterFactory create(OngoingTestsModule module, Provider<OngoingTestsView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ClassTestRepository> classTestRepoProvider, Provider<OrganizationRepository> organizationRepoProvider) {
    return new OngoingTestsModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, classTestRepoProvider, organizationRepoProvider);
  }

  public static OngoingTestsPresenter proxyPresenter(OngoingTestsModule instance, OngoingTestsView view, RxBus rxBus, RxSchedulers rxSchedulers, ClassTestRepository classTestRepo, OrganizationRepository organizationRepo) {
    // The null rule matches get(), but no providers are involved, so the module instance and
    // arguments pass straight through.
    return Preconditions.checkNotNull(instance.presenter(view, rxBus, rxSchedulers, classTestRepo, organizationRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}

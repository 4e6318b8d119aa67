/*
 * Supplies an AssignmentsManagementPresenter by asking four providers for the view, RxBus,
 * AssignmentRepository and OfflineWelcomeDataRepository and passing them to the module's presenter
 * method. A null result from the module becomes a NullPointerException with the message shown.
 * Because every get call queries the providers again, sharing is decided by the providers given
 * here; the component wraps this factory in DoubleCheck to build the presenter once.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignmentsManagementModule_PresenterFactory implements Factory<AssignmentsManagementPresenter> {
  private final AssignmentsManagementModule module;

  private final Provider<AssignmentsManagementView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public AssignmentsManagementModule_PresenterFactory(AssignmentsManagementModule module, Provider<AssignmentsManagementView> viewProvider, Provider<RxBus> rxBusProvider, Provider<AssignmentRepository> assignmentRepositoryProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public AssignmentsManagementPresenter get() {  
    // Providers are read in parameter order on each call, and an exception from any of them
    // propagates before the module is reached.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxBusProvider.get(), assignmentRepositoryProvider.get(), welcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsManagementModule_PresenterFactory create(AssignmentsManagementModule module, Provider<AssignmentsManagementView> viewProvider, Provider<RxBus> rxBusProvider, Provider<AssignmentRepository> assignmentRepositoryProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {  
    return new AssignmentsManagementModule_PresenterFactory(module, viewProvider, rxBusProvider, assignmentRepositoryProvider, welcomeDataRepositoryProvider);
  }

  /**
   * Builds the presenter from instances already held, skipping the providers, with the same null
   * check as get.
   */
  public static AssignmentsManagementPresenter proxyPresenter(AssignmentsManagementModule instance, AssignmentsManagementView view, RxBus rxBus, AssignmentRepository assignmentRepository, OfflineWelcomeDataRepository welcomeDataRepository) {  
    return Preconditions.checkNotNull(instance.presenter(view, rxBus, assignmentRepository, welcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an AssignmentSelectionPresenter by calling the module's presenter method with seven
 * dependencies taken from providers: the view, the assignment, organization and welcome-data
 * repositories, the assignment API, the Rx schedulers and the selected exercise. The component
 * obtains it through create and wraps it. Each get resolves all providers at that moment, so the
 * presenter receives whatever instances those providers hand out.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog;

import com.galvitro.eaandroid.data.api.AssignmentApi;
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignmentSelectionModule_PresenterFactory
    implements Factory<AssignmentSelectionPresenter> {
  private final AssignmentSelectionModule module;

  private final Provider<AssignmentSelectionView> viewProvider;

  private final Provider<AssignmentRepository> assignmentRepoProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<AssignmentApi> assignApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Supplies the exercise passed as the last argument to presenter; in the component this is a
   * DoubleCheck provider, so every presenter built there receives the same Exercise.
   */
  private final Provider<Exercise> selectedExerciseProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves nothing;
   * dependencies are fetched only when get runs.
   */
  public AssignmentSelectionModule_PresenterFactory(
      AssignmentSelectionModule module,
      Provider<AssignmentSelectionView> viewProvider,
      Provider<AssignmentRepository> assignmentRepoProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<AssignmentApi> assignApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Exercise> selectedExerciseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.assignmentRepoProvider = assignmentRepoProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.assignApiProvider = assignApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.selectedExerciseProvider = selectedExerciseProvider;
  }

  /**
   * Resolves the providers in argument order, view first and selected exercise last, on every
   * call, and builds a new presenter each time unless the caller caches the result. A null from
   * the module throws NullPointerException with the message below.
   */
  @Override
  public AssignmentSelectionPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            assignmentRepoProvider.get(),
            organizationRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get(),
            assignApiProvider.get(),
            rxSchedulersProvider.get(),
            selectedExerciseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; equivalent to calling the constructor.
   */
  public static AssignmentSelectionModule_PresenterFactory create(
      AssignmentSelectionModule module,
      Provider<AssignmentSelectionView> viewProvider,
      Provider<AssignmentRepository> assignmentRepoProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<AssignmentApi> assignApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Exercise> selectedExerciseProvider) {
    return new AssignmentSelectionModule_PresenterFactory(
        module,
        viewProvider,
        assignmentRepoProvider,
        organizationRepositoryProvider,
        welcomeDataRepositoryProvider,
        assignApiProvider,
        rxSchedulersProvider,
        selectedExerciseProvider);
  }

  /** Proxies {@link AssignmentSelectionModule#presenter(AssignmentSelectionView, AssignmentRepository, OrganizationRepository, OfflineWelcomeDataRepository, AssignmentApi, RxSchedulers, Exercise)}. */
  public static AssignmentSelectionPresenter proxyPresenter(
      AssignmentSelectionModule instance,
      AssignmentSelectionView view,
      AssignmentRepository assignmentRepo,
      OrganizationRepository organizationRepository,
      OfflineWelcomeDataRepository welcomeDataRepository,
      AssignmentApi assignApi,
      RxSchedulers rxSchedulers,
      Exercise selectedExercise) {
    // Same null check as get, for callers that already hold every dependency and do not go through
    // providers.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            assignmentRepo,
            organizationRepository,
            welcomeDataRepository,
            assignApi,
            rxSchedulers,
            selectedExercise),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts the StudentAssignmentsModule presenter method to the javax.inject Provider contract, so a
 * Dagger component can build a StudentAssignmentsPresenter from seven dependency providers. The
 * constructor and create() only store the module and the providers, and nothing is resolved until
 * get() runs. get() takes one instance from each provider and passes them to module.presenter().
 * proxyPresenter makes the same call with values the caller already holds. Both paths turn a null
 * presenter into a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments;

import com.galvitro.eaandroid.data.api.AssignmentApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped factory: every get() resolves all dependencies in argument order and calls
 * module.presenter() again. The component wraps it in DoubleCheck.
 */
public final class StudentAssignmentsModule_PresenterFactory
    implements Factory<StudentAssignmentsPresenter> {
  /**
   * The same module object serves every presenter this factory builds.
   */
  private final StudentAssignmentsModule module;

  /**
   * Providers are kept unresolved, so each get() asks them again; whether they return a shared or
   * a new object depends on the provider passed in.
   */
  private final Provider<StudentAssignmentsView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AssignmentApi> assignApiProvider;

  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public StudentAssignmentsModule_PresenterFactory(
      StudentAssignmentsModule module,
      Provider<StudentAssignmentsView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AssignmentApi> assignApiProvider,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.assignApiProvider = assignApiProvider;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public StudentAssignmentsPresenter get() {
    // Providers are asked in the presenter's argument order: view, bus, schedulers, API, then the
    // three repositories. If one throws, the later ones are never asked and no presenter is built.
    // A null from module.presenter() raises NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            assignApiProvider.get(),
            assignmentRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor and checks nothing, so a null provider only fails when get() calls it.
   */
  public static StudentAssignmentsModule_PresenterFactory create(
      StudentAssignmentsModule module,
      Provider<StudentAssignmentsView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AssignmentApi> assignApiProvider,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new StudentAssignmentsModule_PresenterFactory(
        module,
        viewProvider,
        rxBusProvider,
        rxSchedulersProvider,
        assignApiProvider,
        assignmentRepositoryProvider,
        exerciseInfoRepositoryProvider,
        welcomeDataRepositoryProvider);
  }

  /**
   * Takes ready instances instead of providers, so no provider lookups happen here; the result
   * gets the same null check as get().
   */
  public static StudentAssignmentsPresenter proxyPresenter(
      StudentAssignmentsModule instance,
      StudentAssignmentsView view,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      AssignmentApi assignApi,
      AssignmentRepository assignmentRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxBus,
            rxSchedulers,
            assignApi,
            assignmentRepository,
            exerciseInfoRepository,
            welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an AssignmentsPresenter by calling AssignmentsModule.presenter with one value from each
 * of five providers. get() is the path a component uses: it pulls the view, the schedulers and
 * three repositories in parameter order, and it rejects a null result. create wraps the
 * constructor, and proxyPresenter makes the same null-checked call with values the caller already
 * holds. The factory keeps no instance of its own. Any reuse comes from a wrapper the caller puts
 * around it, such as DoubleCheck in DaggerAssignmentsComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignmentsModule_PresenterFactory implements Factory<AssignmentsPresenter> {
  private final AssignmentsModule module;

  private final Provider<AssignmentsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<TeacherClassesRepository> teacherClassesRepositoryProvider;

  private final Provider<AssignmentRepository> assignmentRepositoryProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  /**
   * Only stores the providers. Nothing is fetched until get() runs, so building the factory
   * neither creates the view nor touches the repositories.
   */
  public AssignmentsModule_PresenterFactory(
      AssignmentsModule module,
      Provider<AssignmentsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<TeacherClassesRepository> teacherClassesRepositoryProvider,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.teacherClassesRepositoryProvider = teacherClassesRepositoryProvider;
    this.assignmentRepositoryProvider = assignmentRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
  }

  /**
   * Each call invokes module.presenter again and fetches a fresh value from every provider, so
   * calling get() twice can give two presenters. checkNotNull turns a null from the module into a
   * NullPointerException with the message below, so null never reaches the fragment.
   */
  @Override
  public AssignmentsPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            teacherClassesRepositoryProvider.get(),
            assignmentRepositoryProvider.get(),
            organizationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsModule_PresenterFactory create(
      AssignmentsModule module,
      Provider<AssignmentsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<TeacherClassesRepository> teacherClassesRepositoryProvider,
      Provider<AssignmentRepository> assignmentRepositoryProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider) {
    return new AssignmentsModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        teacherClassesRepositoryProvider,
        assignmentRepositoryProvider,
        organizationRepositoryProvider);
  }

  /**
   * Skips the providers entirely: the caller supplies the five values and gets the same null check
   * as get().
   */
  public static AssignmentsPresenter proxyPresenter(
      AssignmentsModule instance,
      AssignmentsView view,
      RxSchedulers rxSchedulers,
      TeacherClassesRepository teacherClassesRepository,
      AssignmentRepository assignmentRepository,
      OrganizationRepository organizationRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            teacherClassesRepository,
            assignmentRepository,
            organizationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a StudentPanelPresenter by resolving five dependencies from their providers and passing
 * them to StudentPanelModule.presenter. get() does this on every call and caches nothing itself.
 * The panel component wraps it in DoubleCheck, so the module method runs once per component.
 * proxyPresenter makes the same module call with objects that are already resolved, and applies
 * the same null rule.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentPanelModule_PresenterFactory implements Factory<StudentPanelPresenter> {
  private final StudentPanelModule module;

  private final Provider<StudentPanelView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudentMissionRepository> studentMissionRepositoryProvider;

  private final Provider<MissionRepository> missionRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public StudentPanelModule_PresenterFactory(
      StudentPanelModule module,
      Provider<StudentPanelView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudentMissionRepository> studentMissionRepositoryProvider,
      Provider<MissionRepository> missionRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studentMissionRepositoryProvider = studentMissionRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public StudentPanelPresenter get() {
    // Arguments are evaluated left to right: the view comes first, then the schedulers and the
    // three repositories. An exception from any provider stops evaluation before the module is
    // called. A null presenter from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            studentMissionRepositoryProvider.get(),
            missionRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the providers; nothing is resolved until get() is called.
   */
  public static StudentPanelModule_PresenterFactory create(
      StudentPanelModule module,
      Provider<StudentPanelView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudentMissionRepository> studentMissionRepositoryProvider,
      Provider<MissionRepository> missionRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new StudentPanelModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        studentMissionRepositoryProvider,
        missionRepositoryProvider,
        welcomeDataRepositoryProvider);
  }

  /**
   * Static path for callers that already hold the objects. It keeps the null rule of get() but
   * never touches any provider.
   */
  public static StudentPanelPresenter proxyPresenter(
      StudentPanelModule instance,
      StudentPanelView view,
      RxSchedulers rxSchedulers,
      StudentMissionRepository studentMissionRepository,
      MissionRepository missionRepository, OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, studentMissionRepository, missionRepository, welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

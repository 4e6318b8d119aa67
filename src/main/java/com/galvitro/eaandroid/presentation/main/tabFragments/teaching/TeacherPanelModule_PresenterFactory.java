/*
 * Wraps the module's presenter(...) method as a Dagger Factory that holds one provider per
 * argument. Each get() pulls a value from all five providers in the order view, panel, welcome
 * data repository, schedulers, classes repository, and then calls the module. A null result is
 * rejected with a NullPointerException rather than returned. proxyPresenter makes the same call
 * with values already in hand, skipping the providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeacherPanelModule_PresenterFactory implements Factory<TeacherPanelPresenter> {
  private final TeacherPanelModule module;
  private final Provider<TeacherPanelView> viewProvider;
  private final Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<TeacherClassesRepository> classesRepositoryProvider;

  public TeacherPanelModule_PresenterFactory(TeacherPanelModule module, Provider<TeacherPanelView> viewProvider, Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<TeacherClassesRepository> classesRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.schoolDataCallsPanelProvider = schoolDataCallsPanelProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.classesRepositoryProvider = classesRepositoryProvider;
  }

  @Override
  public TeacherPanelPresenter get() {
    // There is no caching here: every call runs module.presenter again and queries each argument
    // provider anew. Single-instance behaviour comes only from the DoubleCheck wrapper the
    // component puts around this factory.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), schoolDataCallsPanelProvider.get(), welcomeDataRepositoryProvider.get(), rxSchedulersProvider.get(), classesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the module and providers as given, with no null checks; a null provider only surfaces as
   * a NullPointerException when get() runs.
   */
  public static TeacherPanelModule_PresenterFactory create(TeacherPanelModule module, Provider<TeacherPanelView> viewProvider, Provider<SchoolDataCallsPanel> schoolDataCallsPanelProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<TeacherClassesRepository> classesRepositoryProvider) {
    return new TeacherPanelModule_PresenterFactory(module, viewProvider, schoolDataCallsPanelProvider, welcomeDataRepositoryProvider, rxSchedulersProvider, classesRepositoryProvider);
  }

  /**
   * For callers that already hold the arguments; the module instance must be non-null, or the
   * presenter call on it fails.
   */
  public static TeacherPanelPresenter proxyPresenter(TeacherPanelModule instance, TeacherPanelView view, SchoolDataCallsPanel schoolDataCallsPanel, OfflineWelcomeDataRepository welcomeDataRepository, RxSchedulers rxSchedulers, TeacherClassesRepository classesRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, schoolDataCallsPanel, welcomeDataRepository, rxSchedulers, classesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

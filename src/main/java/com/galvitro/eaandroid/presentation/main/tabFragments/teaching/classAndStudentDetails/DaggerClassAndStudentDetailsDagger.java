/*
 * Wires the fragment's presenter and view. A Builder collects a module and an AppComponent, and
 * both are required. initialize builds the provider graph once. The view and presenter providers
 * are wrapped in DoubleCheck, so each object is created at most once per component instance. The
 * other seven dependencies are fetched from AppComponent on every get(). inject then assigns the
 * cached presenter and view to the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassAndStudentDetailsDagger implements ClassAndStudentDetailsDagger {
  /**
   * Set once in initialize and never reassigned. It is shared by the presenter factory and by
   * injection, so both see one view.
   */
  private Provider<ClassAndStudentDetailsView> viewProvider;
  private RxSchedulersProvider rxSchedulersProvider;
  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
  private ClassAndStudentDetailsRepositoryProvider classAndStudentDetailsRepositoryProvider;
  private TeacherClassRepositoryProvider teacherClassRepositoryProvider;
  private UserApiProvider userApiProvider;
  private RxBusProvider rxBusProvider;
  private SchoolApiProvider schoolApiProvider;
  /**
   * This is a DoubleCheck wrapper, so the first get() builds the presenter and later calls return
   * that same object.
   */
  private Provider<ClassAndStudentDetailsPresenter> presenterProvider;

  private DaggerClassAndStudentDetailsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(ClassAndStudentDetailsModule_ViewFactory.create(builder.classAndStudentDetailsModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.classAndStudentDetailsRepositoryProvider = new ClassAndStudentDetailsRepositoryProvider(builder.appComponent);
    this.teacherClassRepositoryProvider = new TeacherClassRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.schoolApiProvider = new SchoolApiProvider(builder.appComponent);
    // Because the presenter factory receives the scoped viewProvider, building the presenter also
    // fixes the view instance for this component.
    this.presenterProvider = DoubleCheck.provider(ClassAndStudentDetailsModule_PresenterFactory.create(builder.classAndStudentDetailsModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, classAndStudentDetailsRepositoryProvider, teacherClassRepositoryProvider, userApiProvider, rxBusProvider, schoolApiProvider));
  }

  @Override
  public void inject(ClassAndStudentDetailsFragment activity) {
    injectClassAndStudentDetailsFragment(activity);
  }

  /**
   * The presenter is fetched first. On a fresh component this creates the view through
   * viewProvider, so the following viewProvider.get() returns that cached view rather than a new
   * one.
   */
  private ClassAndStudentDetailsFragment injectClassAndStudentDetailsFragment(ClassAndStudentDetailsFragment instance) {
    ClassAndStudentDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ClassAndStudentDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Adapter over AppComponent. Each get() calls appComponent.rxSchedulers() again and rejects null
   * with a NullPointerException. The six adapter classes below follow the same pattern for their
   * own AppComponent method.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ClassAndStudentDetailsRepositoryProvider implements Provider<ClassAndStudentDetailsRepository> {
    private final AppComponent appComponent;

    ClassAndStudentDetailsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClassAndStudentDetailsRepository get() {
      return Preconditions.checkNotNull(appComponent.classAndStudentDetailsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TeacherClassRepositoryProvider implements Provider<TeacherClassesRepository> {
    private final AppComponent appComponent;

    TeacherClassRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TeacherClassesRepository get() {
      return Preconditions.checkNotNull(appComponent.teacherClassRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchoolApiProvider implements Provider<SchoolApi> {
    private final AppComponent appComponent;

    SchoolApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchoolApi get() {
      return Preconditions.checkNotNull(appComponent.schoolApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. Setters reject null immediately with a NullPointerException,
   * and build() reports whichever input was never set.
   */
  public static final class Builder {
    private ClassAndStudentDetailsModule classAndStudentDetailsModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent, so if both are missing the exception names
     * the module.
     */
    public ClassAndStudentDetailsDagger build() {
      if (classAndStudentDetailsModule == null) {
        throw new IllegalStateException(ClassAndStudentDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassAndStudentDetailsDagger(this);
    }

    public Builder classAndStudentDetailsModule(ClassAndStudentDetailsModule classAndStudentDetailsModule) {
      this.classAndStudentDetailsModule = Preconditions.checkNotNull(classAndStudentDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

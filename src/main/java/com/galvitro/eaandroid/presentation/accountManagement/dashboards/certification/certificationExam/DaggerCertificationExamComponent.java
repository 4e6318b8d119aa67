/*
 * Wires the certification exam screen. The Builder collects a CertificationExamModule and an
 * AppComponent, the constructor builds a provider graph once, and inject fills an activity's
 * presenter and view fields from that graph. View and presenter come from the module and are
 * memoized with DoubleCheck, so one component hands out a single view and a single presenter.
 * Schedulers, the welcome data repository, the two APIs and shared preferences are fetched from
 * the AppComponent on each request. The presenter receives the same view instance the activity
 * gets.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification.certificationExam;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCertificationExamComponent implements CertificationExamComponent {
  /**
   * A memoized view provider. It is also handed to the presenter factory, which is why the
   * presenter and the activity share one view.
   */
  private Provider<CertificationExamView> viewProvider;

  /**
   * These are typed as the concrete nested classes rather than as Provider. The wrappers keep no
   * value and forward every get() to the AppComponent.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  private StudyApiProvider studyApiProvider;

  private SharePrefProvider sharePrefProvider;

  private Provider<CertificationExamPresenter> presenterProvider;

  private DaggerCertificationExamComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. viewProvider and the five AppComponent wrappers must be assigned before
   * the presenter factory is created, because create captures the field values at that moment.
   * Assigning the presenter earlier would give it null providers, and the failure would show up
   * only when get() runs.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(CertificationExamModule_ViewFactory.create(builder.certificationExamModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    // With DoubleCheck, the first get() builds the presenter and every later get() returns that
    // same object, so repeated inject calls on this component share one presenter.
    this.presenterProvider = DoubleCheck.provider(CertificationExamModule_PresenterFactory.create(builder.certificationExamModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, userApiProvider, studyApiProvider, sharePrefProvider));
  }

  @Override
  public void inject(CertificationExamActivity activity) {
    injectCertificationExamActivity(activity);
  }

  /**
   * Requests the presenter before the view. Building the presenter already resolves viewProvider,
   * so the view lookup that follows returns the cached instance. Returns the same activity it was
   * given.
   */
  private CertificationExamActivity injectCertificationExamActivity(
      CertificationExamActivity instance) {
    CertificationExamActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    CertificationExamActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private CertificationExamModule certificationExamModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with an IllegalStateException naming the missing type. The module is checked
     * first, so if neither input is set the message names CertificationExamModule.
     */
    public CertificationExamComponent build() {
      if (certificationExamModule == null) {
        throw new IllegalStateException(CertificationExamModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCertificationExamComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException, so build() can only meet an unset
     * field, never one set to null.
     */
    public Builder certificationExamModule(CertificationExamModule certificationExamModule) {
      this.certificationExamModule = Preconditions.checkNotNull(certificationExamModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent method to a Provider. Nothing is cached, so whether callers get the
   * same RxSchedulers each time is up to AppComponent. A null return throws a
   * NullPointerException.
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

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to AppComponent.sharePref with the same null check as the other wrappers.
   */
  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

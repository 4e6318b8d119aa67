/*
 * Wires the assessment test screen. Build-time setup turns a module and an AppComponent into
 * providers, and inject then puts a presenter and a view into an activity. App-wide services come
 * from the AppComponent through small adapter providers that query it again on each get(). The
 * view and presenter providers are wrapped in DoubleCheck, so each component instance creates at
 * most one of each and reuses it. Because the presenter is built from that same cached view
 * provider, the presenter and the activity end up holding the same view object.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssessmentTestComponent implements AssessmentTestComponent {
  /**
   * Cached provider shared by the presenter factory and the injection step, which gives both the
   * same view.
   */
  private Provider<AssessmentTestView> viewProvider;

  /**
   * Adapter fields that forward each request to the AppComponent; they keep no value of their own.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudyApiProvider studyApiProvider;

  private UserApiProvider userApiProvider;

  private RxBusProvider rxBusProvider;

  private Provider<AssessmentTestPresenter> presenterProvider;

  /**
   * Only reachable through Builder.build, which has already checked that both parts are set.
   */
  private DaggerAssessmentTestComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The view provider must be assigned before the presenter factory is created below, because
    // create captures the current field value. In the reverse order the presenter factory would
    // hold null and fail on first use.
    this.viewProvider = DoubleCheck.provider(AssessmentTestModule_ViewFactory.create(builder.assessmentTestModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter returned, so later injections with this component
    // receive that same presenter.
    this.presenterProvider = DoubleCheck.provider(AssessmentTestModule_PresenterFactory.create(builder.assessmentTestModule, viewProvider, rxSchedulersProvider, sharePrefProvider, welcomeDataRepositoryProvider, studyApiProvider, userApiProvider, rxBusProvider));
  }

  @Override
  public void inject(AssessmentTestActivity activity) {
    injectAssessmentTestActivity(activity);
  }

  /**
   * Fetching the presenter first triggers viewProvider.get() inside the presenter factory, so the
   * view is created there and the next line gets the cached instance.
   */
  private AssessmentTestActivity injectAssessmentTestActivity(AssessmentTestActivity instance) {
    AssessmentTestActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AssessmentTestActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required parts. Each setter rejects null at once through checkNotNull, so
   * build only has to detect parts that were never set.
   */
  public static final class Builder {
    private AssessmentTestModule assessmentTestModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public AssessmentTestComponent build() {  
      // A missing part is reported as an IllegalStateException naming the class that must be
      // supplied.
      if (assessmentTestModule == null) {
        throw new IllegalStateException(AssessmentTestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssessmentTestComponent(this);
    }

    public Builder assessmentTestModule(AssessmentTestModule assessmentTestModule) {  
      this.assessmentTestModule = Preconditions.checkNotNull(assessmentTestModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent on every get(); whether the same schedulers object comes back depends on
   * the AppComponent. A null result raises a NullPointerException.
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

  /**
   * Same forwarding pattern as the schedulers adapter, using the AppComponent's sharePref method.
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

  /**
   * Forwards to the AppComponent's welcomeDataRepository method with the same null check, and
   * supplies the presenter's repository argument.
   */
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
}

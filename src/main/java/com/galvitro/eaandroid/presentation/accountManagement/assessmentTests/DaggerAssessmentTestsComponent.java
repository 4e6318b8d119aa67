/*
 * Wires the assessment-tests screen. The Builder takes a module and an AppComponent, build checks
 * both were set, and initialize creates one provider per dependency. Five providers forward to
 * AppComponent; the view and presenter come from the module and are wrapped in DoubleCheck, so one
 * component makes at most one of each. inject then writes that single presenter and view into the
 * fragment, so fragments injected through the same component share them.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssessmentTestsComponent implements AssessmentTestsComponent {
  private Provider<AssessmentTestsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private AssessmentApiProvider assessmentApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<AssessmentTestsPresenter> presenterProvider;

  /**
   * Private, so the only way in is Builder.build, which guarantees both inputs are non-null before
   * initialize reads them.
   */
  private DaggerAssessmentTestsComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Has to be created before presenterProvider, which captures this same memoized provider; that
    // way the view handed to the presenter is the very object later injected into the fragment.
    this.viewProvider = DoubleCheck.provider(AssessmentTestsModule_ViewFactory.create(builder.assessmentTestsModule));
        
    // These AppComponent adapters are not memoized themselves, but since the presenter is built
    // once per component, each of them is asked only once through this path.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
        
    this.assessmentApiProvider = new AssessmentApiProvider(builder.appComponent);
        
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
        
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
        
    this.presenterProvider = DoubleCheck.provider(AssessmentTestsModule_PresenterFactory.create(builder.assessmentTestsModule, viewProvider, rxSchedulersProvider, sharePrefProvider, assessmentApiProvider, welcomeDataRepositoryProvider, rxBusProvider));
  }

  @Override
  public void inject(AssessmentTestsFragment activity) {  
    injectAssessmentTestsFragment(activity);
  }

  /**
   * Fetching the presenter first builds it, which already resolves the memoized view. The
   * following viewProvider.get() therefore returns that same view rather than a new one.
   */
  private AssessmentTestsFragment injectAssessmentTestsFragment(AssessmentTestsFragment instance) {  
    AssessmentTestsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AssessmentTestsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssessmentTestsModule assessmentTestsModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Skipping either setter fails here with IllegalStateException naming the missing type.
     * Passing null to a setter fails earlier with NullPointerException from checkNotNull.
     */
    public AssessmentTestsComponent build() {  
      if (assessmentTestsModule == null) {
        throw new IllegalStateException(AssessmentTestsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssessmentTestsComponent(this);
    }

    public Builder assessmentTestsModule(AssessmentTestsModule assessmentTestsModule) {  
      this.assessmentTestsModule = Preconditions.checkNotNull(assessmentTestsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these adapters forwards every get() to a single AppComponent method, turns a null
   * answer into NullPointerException, and keeps no cache of its own.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {  
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {  
      return Preconditions.checkNotNull(
          appComponent.sharePref(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssessmentApiProvider implements Provider<AssessmentApi> {
    private final AppComponent appComponent;

    AssessmentApiProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public AssessmentApi get() {  
      return Preconditions.checkNotNull(
          appComponent.assessmentApi(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {  
      return Preconditions.checkNotNull(
          appComponent.rxBus(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

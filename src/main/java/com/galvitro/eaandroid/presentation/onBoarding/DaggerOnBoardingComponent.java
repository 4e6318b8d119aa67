/*
 * Wires the onboarding screen's objects: the Builder collects an OnBoardingModule and an
 * AppComponent, initialize turns them into providers, and inject hands the activity its presenter
 * and view. The view and presenter providers are wrapped in DoubleCheck, so each component
 * instance builds them once and reuses them. The four AppComponent-backed providers call through
 * to the parent component on every get. Because the presenter factory receives the same cached
 * view provider, the view injected into the activity is the same object the presenter was built
 * with.
 */
package com.galvitro.eaandroid.presentation.onBoarding;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  private Provider<OnBoardingPresenter> presenterProvider;

  private Provider<OnBoardingView> viewProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers rxSchedulersProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_sharePref sharePrefProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_studyApi studyApiProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository welcomeDataRepositoryProvider;

  private DaggerOnBoardingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider must be created first because the presenter factory below takes it as an
    // input; moving this line after that call would pass a null field into create.
    this.viewProvider = DoubleCheck.provider(OnBoardingModule_ViewFactory.create(builder.onBoardingModule));
    // These adapters keep no cache, so each get asks the AppComponent again; whether those objects
    // are shared depends on the AppComponent.
    this.rxSchedulersProvider = new com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(builder.appComponent);
    this.sharePrefProvider = new com_galvitro_eaandroid_application_builder_AppComponent_sharePref(builder.appComponent);
    this.studyApiProvider = new com_galvitro_eaandroid_application_builder_AppComponent_studyApi(builder.appComponent);
    this.welcomeDataRepositoryProvider = new com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(builder.appComponent);
    // DoubleCheck memoizes the result: the first get calls module.presenter once, and later gets
    // return that same presenter for this component's lifetime.
    this.presenterProvider = DoubleCheck.provider(OnBoardingModule_PresenterFactory.create(builder.onBoardingModule, viewProvider, rxSchedulersProvider, sharePrefProvider, studyApiProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(OnBoardingActivity target) {
    injectOnBoardingActivity(target);
  }

  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    // The presenter is fetched first, and its first get also calls viewProvider.get, so the view
    // is built once before injectView reads the cached instance.
    OnBoardingActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    OnBoardingActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private OnBoardingModule onBoardingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required, so build throws IllegalStateException naming the missing type
     * instead of returning a component that would fail later on a null.
     */
    public OnBoardingComponent build() {
      if (onBoardingModule == null) {
        throw new IllegalStateException(OnBoardingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingComponent(this);
    }

    public Builder onBoardingModule(OnBoardingModule onBoardingModule) {
      // A null argument is rejected here with NullPointerException, so build only sees null when
      // this setter was never called.
      this.onBoardingModule = Preconditions.checkNotNull(onBoardingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Each adapter exposes one AppComponent method as a Provider so the presenter factory can take
  // it; a null return from the parent throws with the message below instead of reaching the
  // presenter.
  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_sharePref implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_sharePref(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_studyApi implements Provider<StudyApi> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_studyApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

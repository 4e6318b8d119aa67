/*
 * Wires the badge-details screen: a Builder collects a BadgesDetailsFragmentModule and an
 * AppComponent, build checks both and creates the component, and initialize turns them into a
 * provider graph. The view and presenter come from the module through DoubleCheck, so each
 * component instance makes one of each. Schedulers, repositories and the study API are pulled from
 * AppComponent through small adapter classes on every request. inject then writes the presenter
 * and view into a fragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBadgesDetailsComponent implements BadgesDetailsComponent {
  /**
   * Scoped view provider, shared by the presenter factory and the fragment injection so both see
   * one view.
   */
  private Provider<BadgesDetailsView> viewProvider;

  /**
   * Adapters over AppComponent; they are not wrapped in DoubleCheck, so any caching is left to
   * AppComponent.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalDashboardRepositoryProvider localDashboardRepositoryProvider;

  private StudyApiProvider studyApiProvider;

  private Provider<BadgesDetailsPresenter> presenterProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerBadgesDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Built before the presenter because the presenter factory takes this provider as its view
    // source; assigning it later would leave the factory holding null.
    this.viewProvider = DoubleCheck.provider(BadgesDetailsFragmentModule_ViewFactory.create(builder.badgesDetailsFragmentModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localDashboardRepositoryProvider = new LocalDashboardRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter for the component's lifetime, so its dependencies are
    // fetched once, at that first get, and later inject calls reuse the same presenter and view.
    this.presenterProvider = DoubleCheck.provider(BadgesDetailsFragmentModule_PresenterFactory.create(builder.badgesDetailsFragmentModule, viewProvider, rxSchedulersProvider, exerciseInfoRespositoryProvider, welcomeDataRepositoryProvider, localDashboardRepositoryProvider, studyApiProvider));
  }

  @Override
  public void inject(BadgesDetailsFragment activity) {
    // Can be called for several fragments; all of them receive the same presenter and view from
    // this component.
    injectBadgesDetailsFragment(activity);
  }

  private BadgesDetailsFragment injectBadgesDetailsFragment(BadgesDetailsFragment instance) {
    // Presenter first: its first get creates the view through viewProvider, and the next line
    // receives that cached view.
    BadgesDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BadgesDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private BadgesDetailsFragmentModule badgesDetailsFragmentModule;

    private Builder() {
    }

    /**
     * Both parts are required; the module is checked first, so if neither is set the message names
     * BadgesDetailsFragmentModule.
     */
    public BadgesDetailsComponent build() {
      if (badgesDetailsFragmentModule == null) {
        throw new IllegalStateException(BadgesDetailsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBadgesDetailsComponent(this);
    }

    public Builder badgesDetailsFragmentModule(BadgesDetailsFragmentModule badgesDetailsFragmentModule) {
      // A null argument fails here with NullPointerException instead of surviving until build.
      this.badgesDetailsFragmentModule = Preconditions.checkNotNull(badgesDetailsFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.rxSchedulers on each get and rejects a null result with
   * NullPointerException; the four providers below follow the same pattern for their AppComponent
   * methods.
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

  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.exerciseInfoRespository(), "Cannot return null from a non-@Nullable component method");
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

  private static class LocalDashboardRepositoryProvider implements Provider<LocalDashboardRepository> {
    private final AppComponent appComponent;

    LocalDashboardRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalDashboardRepository get() {
      return Preconditions.checkNotNull(appComponent.localDashboardRepository(), "Cannot return null from a non-@Nullable component method");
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
}

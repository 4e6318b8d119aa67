/*
 * Wires a ChallengeDetailsFragment to its presenter and view. The view and presenter come from a
 * ChallengeDetailsModule, and five shared services (schedulers, study API, welcome data
 * repository, challenge repository, event bus) come from an AppComponent. The Builder requires
 * both sources, then the constructor runs initialize once to build a chain of providers, and
 * inject fills the fragment. The view and presenter providers are wrapped in DoubleCheck, so each
 * component makes at most one of each, and the presenter receives the same view object the
 * fragment gets. The nested adapter classes turn AppComponent methods into providers with a null
 * check.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChallengeDetailsComponent implements ChallengeDetailsComponent {
  /**
   * Cached: the first get() builds the presenter, and later calls return that instance for the
   * life of this component.
   */
  private Provider<ChallengeDetailsPresenter> presenterProvider;

  /**
   * Also cached, and passed to the presenter factory, so the presenter and the fragment share one
   * view.
   */
  private Provider<ChallengeDetailsView> viewProvider;

  /**
   * These five fields hold adapters over the AppComponent and do not cache, so every get() asks
   * the AppComponent again. The presenter factory still calls them only once, because its own
   * result is cached.
   */
  private com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers rxSchedulersProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_studyApi studyApiProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository
      welcomeDataRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_challengeRepository
      challengeRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_rxBus rxBusProvider;

  /**
   * Private: instances come only from Builder.build(), which has already checked that both sources
   * are set.
   */
  private DaggerChallengeDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: presenterProvider is created last because
   * ChallengeDetailsModule_PresenterFactory.create captures the current field values, and building
   * it earlier would hand it null providers. No view, presenter or AppComponent service is
   * requested here; they appear only when inject first calls get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(ChallengeDetailsModule_ViewFactory.create(builder.challengeDetailsModule));

    this.rxSchedulersProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(builder.appComponent);

    this.studyApiProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_studyApi(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(
            builder.appComponent);

    this.challengeRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_challengeRepository(
            builder.appComponent);

    this.rxBusProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_rxBus(
            builder.appComponent);

    this.presenterProvider =
        DoubleCheck.provider(
            ChallengeDetailsModule_PresenterFactory.create(
                builder.challengeDetailsModule,
                viewProvider,
                rxSchedulersProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                challengeRepositoryProvider,
                rxBusProvider));
  }

  @Override
  public void inject(ChallengeDetailsFragment fragment) {
    injectChallengeDetailsFragment(fragment);
  }

  /**
   * The presenter is requested first, and building it pulls the view through the cached
   * viewProvider, so the following viewProvider.get() returns that same view. Both setters write
   * the fragment's fields directly, without a MembersInjector instance.
   */
  private ChallengeDetailsFragment injectChallengeDetailsFragment(ChallengeDetailsFragment instance) {
    ChallengeDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    ChallengeDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Setters reject null at once and can be called again to
   * replace a value before build().
   */
  public static final class Builder {
    private ChallengeDetailsModule challengeDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so if both are missing the exception names
     * ChallengeDetailsModule. Each build() makes a new component with its own cached view and
     * presenter.
     */
    public ChallengeDetailsComponent build() {
      if (challengeDetailsModule == null) {
        throw new IllegalStateException(
            ChallengeDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChallengeDetailsComponent(this);
    }

    public Builder challengeDetailsModule(ChallengeDetailsModule challengeDetailsModule) {
      this.challengeDetailsModule = Preconditions.checkNotNull(challengeDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.welcomeDataRepository() on each get() and turns a null answer into
   * NullPointerException. The four classes below do the same for their own AppComponent method.
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_studyApi
      implements Provider<StudyApi> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_studyApi(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers
      implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxBus
      implements Provider<RxBus> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxBus(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_challengeRepository
      implements Provider<ChallengeRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_challengeRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChallengeRepository get() {
      return Preconditions.checkNotNull(
          appComponent.challengeRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Wires the advanced comprehension fragment. The Builder must receive both a module and an
 * AppComponent, and build() then creates the component, whose initialize sets up every provider.
 * Seven providers forward to AppComponent accessor methods. The view and the presenter come from
 * the module through factories wrapped in DoubleCheck, so each is created once per component
 * instance and then reused. inject() assigns the fragment's presenter first and its view second.
 * Because the presenter factory takes the view provider as an argument, initialize must create the
 * view provider before the presenter provider.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdvancedComprehensionViewComponent implements AdvancedComprehensionViewComponent {
  /**
   * Forwards to appComponent.studyApi() on every get(); nothing is cached at this level.
   */
  private com_galvitro_eaandroid_application_builder_AppComponent_studyApi studyApiProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_rxBus rxBusProvider;

  /**
   * Memoized by DoubleCheck: the first get() calls module.view(), and later calls return that same
   * object, both to the presenter factory and to the fragment.
   */
  private Provider<AdvancedComprehensionView> viewProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers rxSchedulersProvider;

  /**
   * Fills the LocalSkillBoosterRepository parameter of the presenter, using
   * AppComponent.skillBoosterRepository().
   */
  private com_galvitro_eaandroid_application_builder_AppComponent_skillBoosterRepository
      skillBoosterRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_visualSkillBoosterRepository
      visualSkillBoosterRepositoryProvider;

  /**
   * Fills the OfflineWelcomeDataRepository parameter, using AppComponent.welcomeDataRepository().
   */
  private com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository
      welcomeDataRepositoryProvider;

  private com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository
      mediaLocalRepositoryProvider;

  /**
   * Memoized presenter: the first get() resolves all eight dependencies, and repeated inject calls
   * on this component receive the same presenter.
   */
  private Provider<AdvancedComprehensionPresenter> presenterProvider;

  /**
   * Only Builder.build() reaches this constructor, and only after it has checked that both inputs
   * are set.
   */
  private DaggerAdvancedComprehensionViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter factory captures the provider references as they are at the
   * moment it is created. If viewProvider were still null at that point, the presenter factory
   * would hold null and fail when first asked for a presenter.
   */
  private void initialize(final Builder builder) {
    this.studyApiProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_studyApi(builder.appComponent);
    this.rxBusProvider = new com_galvitro_eaandroid_application_builder_AppComponent_rxBus(builder.appComponent);
    this.viewProvider =
        DoubleCheck.provider(
            AdvancedComprehensionViewModule_ViewFactory.create(
                builder.advancedComprehensionViewModule));
    this.rxSchedulersProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(builder.appComponent);
    this.skillBoosterRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_skillBoosterRepository(
            builder.appComponent);
    this.visualSkillBoosterRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_visualSkillBoosterRepository(
            builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_welcomeDataRepository(
            builder.appComponent);
    this.mediaLocalRepositoryProvider =
        new com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository(
            builder.appComponent);
    // The presenter factory is created last because it needs every provider assigned above.
    // Wrapping it in DoubleCheck makes the module's presenter method run at most once for this
    // component.
    this.presenterProvider =
        DoubleCheck.provider(
            AdvancedComprehensionViewModule_PresenterFactory.create(
                builder.advancedComprehensionViewModule,
                studyApiProvider,
                rxBusProvider,
                viewProvider,
                rxSchedulersProvider,
                skillBoosterRepositoryProvider,
                visualSkillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                mediaLocalRepositoryProvider));
  }

  @Override
  public void inject(SkillBoosterAdvancedComprehensionFragment activity) {
    injectSkillBoosterAdvancedComprehensionFragment(activity);
  }

  /**
   * Presenter is fetched first. Its first creation also resolves the view through the memoized
   * provider, so the view then injected is the same instance the presenter received. The returned
   * instance is not used by inject.
   */
  private SkillBoosterAdvancedComprehensionFragment injectSkillBoosterAdvancedComprehensionFragment(
      SkillBoosterAdvancedComprehensionFragment instance) {
    SkillBoosterAdvancedComprehensionFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    SkillBoosterAdvancedComprehensionFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(); their order does not matter. A setter given null
   * throws NullPointerException at once, while a value that was never set makes build() throw
   * IllegalStateException.
   */
  public static final class Builder {
    private AdvancedComprehensionViewModule advancedComprehensionViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each build() creates a new component with its own DoubleCheck caches, so the presenter and
     * the view are shared within one component but not between components.
     */
    public AdvancedComprehensionViewComponent build() {
      if (advancedComprehensionViewModule == null) {
        throw new IllegalStateException(
            AdvancedComprehensionViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvancedComprehensionViewComponent(this);
    }

    public Builder advancedComprehensionViewModule(
        AdvancedComprehensionViewModule advancedComprehensionViewModule) {
      // Calling the setter again replaces the earlier module.
      this.advancedComprehensionViewModule =
          Preconditions.checkNotNull(advancedComprehensionViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter class below holds the AppComponent and calls one accessor on every get(). Whether
   * values are reused depends entirely on the AppComponent. A null from the accessor becomes a
   * NullPointerException with the message shown.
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
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.visualSkillBoosterRepository().
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_visualSkillBoosterRepository
      implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_visualSkillBoosterRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.visualSkillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The class name follows the AppComponent method skillBoosterRepository(), but the provided type
   * is LocalSkillBoosterRepository.
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_skillBoosterRepository
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_skillBoosterRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.rxSchedulers(), which supplies the schedulers passed to the
   * presenter.
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers
      implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvitro_eaandroid_application_builder_AppComponent_rxBus
      implements Provider<RxBus> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_rxBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.mediaLocalRepository().
   */
  private static class com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository
      implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    com_galvitro_eaandroid_application_builder_AppComponent_mediaLocalRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      return Preconditions.checkNotNull(appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

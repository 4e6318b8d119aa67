/*
 * Assembles the object graph for the visual congratulations screen: the builder collects a
 * VisualCongratulationsModule and an AppComponent, initialize wires providers from both, and
 * inject hands the activity its presenter and view. The view and presenter come from the module
 * and are each wrapped in DoubleCheck, so the component creates each once and reuses it. The
 * scheduler, repository and study API providers instead ask the AppComponent again on every get.
 * The presenter provider takes the view provider as input, so the activity and its presenter end
 * up holding the same view object.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualCongratulationsComponent implements VisualCongratulationsComponent {
  /**
   * Cached view provider shared between presenter creation and activity injection, so both receive
   * one instance per component.
   */
  private Provider<VisualCongratulationsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudyApiProvider studyApiProvider;

  private Provider<VisualCongratulationsPresenter> presenterProvider;

  private DaggerVisualCongratulationsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be assigned before presenterProvider, which receives this reference; the DoubleCheck
    // wrapper limits module.view() to a single call per component.
    this.viewProvider =
        DoubleCheck.provider(
            VisualCongratulationsModule_ViewFactory.create(builder.visualCongratulationsModule));

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.skillBoosterRepositoryProvider =
        new SkillBoosterRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.studyApiProvider =
        new StudyApiProvider(builder.appComponent);

    // Built last because every provider passed in must already be assigned; DoubleCheck means
    // repeated inject calls on this component hand out the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            VisualCongratulationsModule_PresenterFactory.create(builder.visualCongratulationsModule,
                viewProvider,
                rxSchedulersProvider,
                skillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                studyApiProvider));
  }

  @Override
  public void inject(VisualCongratulationsActivity activity) {
    injectVisualCongratulationsActivity(activity);
  }

  /**
   * The presenter is fetched first, and its factory calls viewProvider.get(), which creates and
   * caches the view; the following viewProvider.get() returns that cached object, so instance.view
   * matches the presenter's view.
   */
  private VisualCongratulationsActivity injectVisualCongratulationsActivity(
      VisualCongratulationsActivity instance) {
    VisualCongratulationsActivity_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    VisualCongratulationsActivity_MembersInjector.injectView(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private VisualCongratulationsModule visualCongratulationsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory: a missing module or AppComponent fails here with an
     * IllegalStateException naming the missing type, before any provider is wired.
     */
    public VisualCongratulationsComponent build() {
      if (visualCongratulationsModule == null) {
        throw new IllegalStateException(
            VisualCongratulationsModule.class.getCanonicalName()
                + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVisualCongratulationsComponent(this);
    }

    public Builder visualCongratulationsModule(
        VisualCongratulationsModule visualCongratulationsModule) {
      // Null is rejected at set time with a NullPointerException; calling the setter again
      // replaces the earlier module.
      this.visualCongratulationsModule = Preconditions.checkNotNull(visualCongratulationsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns the AppComponent accessor into a Provider without caching, so each get calls
   * rxSchedulers() again, and a null result throws NullPointerException with the message below.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SkillBoosterRepositoryProvider
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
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
}

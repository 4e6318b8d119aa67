/*
 * Wires SkillBoosterCongratulationsActivity. The Builder takes an AppComponent and a
 * SkillBoosterCongratulationsModule, initialize() builds one Provider per dependency, and inject()
 * sets the activity's presenter and view. The view and presenter providers are wrapped in
 * DoubleCheck, so each component yields one view and one presenter. The presenter factory reads
 * the cached view provider, so the presenter and the activity hold the same view. Four values come
 * from AppComponent through adapters that call it afresh on every get().
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillBoosterCongratulationsComponent implements SkillBoosterCongratulationsComponent {
  private Provider<SkillBoosterCongratulationsView> viewProvider;

  private Provider<SkillBoosterCongratulationsPresenter> presenterProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudyApiProvider studyApiProvider;

  /**
   * Private so instances come only from Builder.build(), after its checks.
   */
  private DaggerSkillBoosterCongratulationsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assigned first because the presenter factory below captures this field's value; assigning it
    // later would leave the factory holding null.
    this.viewProvider = DoubleCheck.provider(SkillBoosterCongratulationsModule_ViewFactory.create(builder.skillBoosterCongratulationsModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // Factory arguments follow create()'s declared order: view, schedulers, local repository,
    // welcome data repository, study API. On first resolution the factory pulls each of these once
    // and passes them to the module's presenter method.
    this.presenterProvider = DoubleCheck.provider(SkillBoosterCongratulationsModule_PresenterFactory.create(builder.skillBoosterCongratulationsModule, viewProvider, rxSchedulersProvider, skillBoosterRepositoryProvider, welcomeDataRepositoryProvider, studyApiProvider));
  }

  @Override
  public void inject(SkillBoosterCongratulationsActivity activityVideoBooster) {
    injectSkillBoosterCongratulationsActivity(activityVideoBooster);
  }

  private SkillBoosterCongratulationsActivity injectSkillBoosterCongratulationsActivity(SkillBoosterCongratulationsActivity instance) {
    // Calling presenterProvider.get() first also creates the cached view, so the following
    // viewProvider.get() returns that same object. A second inject on this component reuses both.
    SkillBoosterCongratulationsActivity_MembersInjector.injectPresenterSkillBooster(instance, presenterProvider.get());
    SkillBoosterCongratulationsActivity_MembersInjector.injectViewSkillBooster(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SkillBoosterCongratulationsModule skillBoosterCongratulationsModule;

    private Builder() {
    }

    /**
     * The module is checked before AppComponent, so when both are missing the message names the
     * module. The setters already reject null with a NullPointerException, so these checks catch
     * only a value that was never set.
     */
    public SkillBoosterCongratulationsComponent build() {
      if (skillBoosterCongratulationsModule == null) {
        throw new IllegalStateException(SkillBoosterCongratulationsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillBoosterCongratulationsComponent(this);
    }

    public Builder skillBoosterCongratulationsModule(SkillBoosterCongratulationsModule skillBoosterCongratulationsModule) {
      this.skillBoosterCongratulationsModule = Preconditions.checkNotNull(skillBoosterCongratulationsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: each get() calls AppComponent.welcomeDataRepository() again and fails with a
   * NullPointerException if it returns null. The three adapters below repeat this for their own
   * methods.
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

  private static class SkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    SkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}

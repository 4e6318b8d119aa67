/*
 * Builds the object graph for SkillBoosterDialogueFragment from a DialogueModule and an
 * AppComponent, both required by the Builder before build succeeds. initialize wires five
 * providers that read StudyApi, RxBus, RxSchedulers and the two repositories from AppComponent on
 * every get call, rejecting a null result. The view and presenter providers are wrapped in
 * DoubleCheck, so each component instance creates at most one of each and reuses it. inject then
 * writes that presenter and view into the fragment, and the presenter receives the same view
 * instance the fragment gets.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDialogueComponent implements DialogueComponent {
  private Provider<DialoguePresenter> presenterProvider;

  private Provider<DialogueView> viewProvider;

  private StudyApiProvider studyApiProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerDialogueComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // These adapters do not cache, so each get asks AppComponent again; any reuse of the returned
    // objects depends on AppComponent itself.
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    // DoubleCheck memoizes, so module.view() runs at most once per component and both the
    // presenter and the fragment receive that single view.
    this.viewProvider = DoubleCheck.provider(DialogueModule_ViewFactory.create(builder.dialogueModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // Every provider passed here must already be assigned, because create captures the current
    // field values; moving this assignment above the lines that set them would hand the factory
    // nulls, which fail only when the presenter is first requested.
    this.presenterProvider =
        DoubleCheck.provider(
            DialogueModule_PresenterFactory.create(
                builder.dialogueModule,
                studyApiProvider,
                rxBusProvider,
                viewProvider,
                rxSchedulersProvider,
                skillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(SkillBoosterDialogueFragment activity) {
    injectSkillBoosterDialogueFragment(activity);
  }

  private SkillBoosterDialogueFragment injectSkillBoosterDialogueFragment(SkillBoosterDialogueFragment instance) {
    // Getting the presenter first makes its factory pull viewProvider, so the view is created
    // here; the next line then receives the cached view.
    SkillBoosterDialogueFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SkillBoosterDialogueFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private DialogueModule dialogueModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module or component fails here with IllegalStateException rather than later on
     * first injection; the setters below already reject null with a NullPointerException.
     */
    public DialogueComponent build() {
      if(dialogueModule == null) {
        throw new IllegalStateException(DialogueModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogueComponent(this);
    }

    public Builder dialogueModule(DialogueModule dialogueModule) {
      this.dialogueModule = Preconditions.checkNotNull(dialogueModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent accessor to Provider so the presenter factory can resolve the
   * dependency lazily; the other adapters below follow the same pattern.
   */
  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      // A null from studyApi() throws NullPointerException with this message instead of letting
      // null reach the presenter.
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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

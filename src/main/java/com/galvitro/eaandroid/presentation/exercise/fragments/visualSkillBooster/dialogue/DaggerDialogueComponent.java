/*
 * Assembles the object graph for the visual dialogue fragment: the builder requires a
 * DialogueModule and an AppComponent, initialize wires providers, and inject sets the fragment's
 * presenter and view. The view and presenter come from the module and are each cached per
 * component through DoubleCheck. The eight AppComponent-backed providers (context, study API, Rx
 * bus, Rx schedulers and four repositories) call the matching AppComponent method on every get.
 * The presenter provider receives the cached view provider among its inputs, so the fragment and
 * the presenter draw on the same view instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue;

import android.content.Context;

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

public final class DaggerDialogueComponent implements DialogueComponent {
  /**
   * Cached so that a presenter built from this provider and the fragment's injected view point at
   * the same object.
   */
  private Provider<VisualDialogueView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ContextProvider contextProvider;

  private StudyApiProvider studyApiProvider;

  private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private RxBusProvider rxBusProvider;

  private Provider<VisualDialoguePresenter> presenterProvider;

  private DaggerDialogueComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Fields are assigned in a different order than they are declared. That is harmless because
    // these AppComponent adapters depend on nothing else here, but all of them must exist before
    // presenterProvider receives them below.
    this.contextProvider = new ContextProvider(builder.appComponent);

    this.studyApiProvider =
        new StudyApiProvider(builder.appComponent);

    this.rxBusProvider =
        new RxBusProvider(builder.appComponent);

    this.viewProvider =
        DoubleCheck.provider(
            DialogueModule_ViewFactory.create(builder.dialogueModule));


    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.skillBoosterRepositoryProvider =
        new SkillBoosterRepositoryProvider(builder.appComponent);

    this.visualSkillBoosterRepositoryProvider =
        new VisualSkillBoosterRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.mediaLocalRepositoryProvider =
        new MediaLocalRepositoryProvider(builder.appComponent);

    // Argument order follows DialogueModule_PresenterFactory.create: module, context, study API,
    // Rx bus, view, schedulers, then the four repositories. Every field passed here must already
    // be assigned, because the factory receives the current references.
    this.presenterProvider =
        DoubleCheck.provider(
            DialogueModule_PresenterFactory.create(builder.dialogueModule,
                contextProvider,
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
  public void inject(VisualDialogueFragment fragment) {
    injectVisualDialogueFragment(fragment);
  }

  /**
   * The presenter is injected before the view. Because viewProvider is cached, the fragment and
   * any presenter built from it get one view instance, whichever asks first.
   */
  private VisualDialogueFragment injectVisualDialogueFragment(VisualDialogueFragment instance) {
    VisualDialogueFragment_MembersInjector.injectPresenterVisual(
        instance, presenterProvider.get());
    VisualDialogueFragment_MembersInjector.injectViewVisual(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private DialogueModule dialogueModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming whichever required dependency was not set. The
     * module is checked before the AppComponent, so when both are missing the message names
     * DialogueModule.
     */
    public DialogueComponent build() {
      if (dialogueModule == null) {
        throw new IllegalStateException(DialogueModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogueComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException; a later call overwrites the stored
     * module.
     */
    public Builder dialogueModule(DialogueModule dialogueModule) {
      this.dialogueModule = Preconditions.checkNotNull(dialogueModule);
      return this;
    }

    /**
     * Same rule as the module setter; build uses whichever AppComponent was set last.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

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

  /**
   * Exposes the AppComponent's Context to the presenter factory. Like the other adapters below, it
   * keeps only the AppComponent reference, calls context() on every get, and turns a null result
   * into a NullPointerException with the message shown.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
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

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    MediaLocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      return Preconditions.checkNotNull(
          appComponent.mediaLocalRepository(),
          "Cannot return null from a non-@Nullable component method");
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

  /**
   * Fetched from the AppComponent on each get and not cached here, so whether callers share one
   * repository depends on what visualSkillBoosterRepository() returns.
   */
  private static class VisualSkillBoosterRepositoryProvider
      implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.visualSkillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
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

/*
 * Wires the visual-expression screen. A Builder collects a VisualExpressionModule and an
 * AppComponent, build insists on both, and the constructor builds the provider graph once. The
 * view and presenter providers are wrapped in DoubleCheck, so one component instance creates each
 * of them at most once and then reuses it. The seven app-level adapters instead forward every get
 * to the matching AppComponent method. inject writes the cached presenter and view into a
 * fragment, so fragments injected by the same component share them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualExpressionComponent implements VisualExpressionComponent {
  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private ContextProvider contextProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private Provider<VisualExpressionView> viewProvider;

  private Provider<VisualExpressionPresenter> presenterProvider;

  private DaggerVisualExpressionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider is built first because the presenter factory below takes it as an
    // argument. DoubleCheck makes the presenter and the fragment receive one and the same view
    // object.
    this.viewProvider = DoubleCheck.provider(VisualExpressionModule_ViewFactory.create(builder.visualExpressionModule));
    // These adapters hold only the AppComponent reference and call it lazily. Nothing is fetched
    // from it until the presenter is first requested.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider = new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new LocalSkillBoosterRepositoryProvider(builder.appComponent);
    // DoubleCheck runs module.presenter on the first get and caches the result. Later injections
    // reuse that presenter and never rebuild it.
    this.presenterProvider = DoubleCheck.provider(VisualExpressionModule_PresenterFactory.create(builder.visualExpressionModule, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, contextProvider, mediaLocalRepositoryProvider, visualSkillBoosterRepositoryProvider, skillBoosterRepositoryProvider));
  }

  @Override
  public void inject(VisualExpressionFragment fragment) {
    injectVisualExpressionFragment(fragment);
  }

  private VisualExpressionFragment injectVisualExpressionFragment(
      VisualExpressionFragment instance) {
    // On the first injection, fetching the presenter also creates the cached view, because the
    // presenter factory reads the view provider first. The next line then returns that same view.
    VisualExpressionFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VisualExpressionFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private VisualExpressionModule visualExpressionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are mandatory. A missing module or AppComponent fails here with
     * IllegalStateException naming the class, instead of failing later during injection.
     */
    public VisualExpressionComponent build() {
      if (visualExpressionModule == null) {
        throw new IllegalStateException(VisualExpressionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVisualExpressionComponent(this);
    }

    public Builder visualExpressionModule(VisualExpressionModule visualExpressionModule) {
      // A null argument is rejected at once with NullPointerException. The checks in build
      // therefore only catch a setter that was never called.
      this.visualExpressionModule = Preconditions.checkNotNull(visualExpressionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below forwards get to one AppComponent method on every call and turns a null
   * result into a NullPointerException. Any caching is up to the AppComponent, not these adapters.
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

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    MediaLocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      return Preconditions.checkNotNull(appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VisualSkillBoosterRepositoryProvider implements Provider<VisualSkillBoosterRepository> {
    private final AppComponent appComponent;

    VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VisualSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.visualSkillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalSkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    LocalSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

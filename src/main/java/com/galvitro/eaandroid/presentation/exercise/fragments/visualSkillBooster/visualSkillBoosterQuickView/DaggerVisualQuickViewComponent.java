/*
 * Wires one VisualQuickFragment's presenter and view from a VisualQuickViewModule and an
 * AppComponent using Dagger providers. A Builder collects both sources, and the constructor builds
 * a graph of providers once. inject(fragment) then pulls the presenter and view from that graph
 * into the fragment's fields. The view and presenter providers are cached per component instance,
 * so every fragment injected through the same component gets the same two objects. The six
 * app-level dependencies are fetched from AppComponent on demand, and the presenter is built with
 * the same cached view that is injected into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualQuickViewComponent implements VisualQuickViewComponent {
  /**
   * Wrapped in DoubleCheck, so the module's view() runs at most once for this component. Both the
   * presenter factory and the fragment injection read through this one provider.
   */
  private Provider<VisualQuickView> viewProvider;

  /**
   * This adapter and the five below it are not cached, so each get() asks AppComponent again. Here
   * that happens only when the cached presenter is first built.
   */
  private ContextProvider contextProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  private OfflineWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StudentMissionRepositoryProvider studentMissionRepositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  /**
   * Also wrapped in DoubleCheck, so later inject calls reuse the first presenter instead of
   * calling the module again.
   */
  private Provider<VisualQuickPresenter> presenterProvider;

  private DaggerVisualQuickViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider must be assigned before the presenter factory is created, because
   * the factory keeps the provider reference it is handed. If the field were still null at that
   * point, the first presenter get() would throw NullPointerException.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(VisualQuickViewModule_ViewFactory.create(builder.visualQuickViewModule));
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider =
        new LocalSkillBoosterRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new OfflineWelcomeDataRepositoryProvider(builder.appComponent);
    this.studentMissionRepositoryProvider =
        new StudentMissionRepositoryProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            VisualQuickViewModule_PresenterFactory.create(
                builder.visualQuickViewModule,
                viewProvider,
                contextProvider,
                rxSchedulersProvider,
                skillBoosterRepositoryProvider,
                welcomeDataRepositoryProvider,
                studentMissionRepositoryProvider,
                mediaLocalRepositoryProvider));
  }

  @Override
  public void inject(VisualQuickFragment fragment) {
    injectVisualQuickFragment(fragment);
  }

  /**
   * The presenter is requested first. Building it calls viewProvider.get(), which caches the view,
   * so the following injectView receives the very view the presenter was built with. The returned
   * instance is ignored by inject.
   */
  private VisualQuickFragment injectVisualQuickFragment(VisualQuickFragment instance) {
    VisualQuickFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    VisualQuickFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private VisualQuickViewModule visualQuickViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. A missing one throws IllegalStateException naming the missing
     * type, for example the AppComponent canonical name followed by " must be set", before any
     * provider exists.
     */
    public VisualQuickViewComponent build() {
      if (visualQuickViewModule == null) {
        throw new IllegalStateException(VisualQuickViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVisualQuickViewComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException. Calling it twice keeps the last module
     * passed.
     */
    public Builder visualQuickViewModule(VisualQuickViewModule visualQuickViewModule) {
      this.visualQuickViewModule = Preconditions.checkNotNull(visualQuickViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.mediaLocalRepository() to a Provider. A null return throws
   * NullPointerException with the message below instead of reaching the presenter. The other
   * nested adapter classes follow the same pattern, each for its own AppComponent method.
   */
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

  private static class LocalSkillBoosterRepositoryProvider
      implements Provider<LocalSkillBoosterRepository> {
    private final AppComponent appComponent;

    LocalSkillBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalSkillBoosterRepository get() {
      return Preconditions.checkNotNull(
          appComponent.skillBoosterRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class OfflineWelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    OfflineWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.rxSchedulers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StudentMissionRepositoryProvider
      implements Provider<StudentMissionRepository> {
    private final AppComponent appComponent;

    StudentMissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudentMissionRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studentMissionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Wires the association screen's presenter and view into an AssociationFragment, combining objects
 * from AssociationModule with shared services drawn from an AppComponent. The Builder collects
 * both sources and refuses to build without them. initialize then chains the providers, and inject
 * reads from them. View and presenter are cached once per component, so repeated inject calls give
 * every fragment the same pair, while the AppComponent adapters forward each request without
 * caching.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation;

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

public final class DaggerAssociationComponent implements AssociationComponent {
  /**
   * Cached with DoubleCheck. The presenter receives this same provider, so presenter and fragment
   * share one view instance.
   */
  private Provider<AssociationView> viewProvider;

  private Provider<AssociationPresenter> presenterProvider;

  /**
   * The seven adapter fields below each wrap builder.appComponent and are read only when the
   * presenter is first built.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private ContextProvider contextProvider;

  private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

  private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

  /**
   * Private constructor; instances come only from Builder.build(), after both sources are checked.
   */
  private DaggerAssociationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Must be assigned before presenterProvider. create copies the current field values, so a
    // provider still null at that point would make the presenter's first get() fail with a
    // NullPointerException.
    this.viewProvider = DoubleCheck.provider(AssociationModule_ViewFactory.create(builder.associationModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.visualSkillBoosterRepositoryProvider = new VisualSkillBoosterRepositoryProvider(builder.appComponent);
    this.skillBoosterRepositoryProvider = new LocalSkillBoosterRepositoryProvider(builder.appComponent);
    // With DoubleCheck, the first get() builds the presenter and every later get() returns that
    // instance, so module.presenter and the AppComponent lookups run at most once per component.
    this.presenterProvider = DoubleCheck.provider(AssociationModule_PresenterFactory.create(builder.associationModule, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, mediaLocalRepositoryProvider, contextProvider, visualSkillBoosterRepositoryProvider, skillBoosterRepositoryProvider));
  }

  /**
   * Delegates to injectAssociationFragment and discards the returned instance.
   */
  @Override
  public void inject(AssociationFragment activity) {
    injectAssociationFragment(activity);
  }

  private AssociationFragment injectAssociationFragment(AssociationFragment instance) {
    // Presenter goes first. On the first call, building it pulls the view through viewProvider, so
    // the view line that follows receives the already cached view.
    AssociationFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AssociationFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssociationModule associationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only the first missing source is reported: with neither set, the message names
     * AssociationModule.
     */
    public AssociationComponent build() {
      if (associationModule == null) {
        throw new IllegalStateException(AssociationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssociationComponent(this);
    }

    public Builder associationModule(AssociationModule associationModule) {
      // Null is rejected here with a NullPointerException, while never calling this at all is
      // caught later by build() as an IllegalStateException.
      this.associationModule = Preconditions.checkNotNull(associationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.rxSchedulers() as a Provider, calling it on every get() and failing with
   * a NullPointerException if it returns null. The six adapters after it follow the same pattern
   * for their own AppComponent method.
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
      // Reads AppComponent.skillBoosterRepository(), whose name differs from the repository type
      // this adapter provides.
      return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

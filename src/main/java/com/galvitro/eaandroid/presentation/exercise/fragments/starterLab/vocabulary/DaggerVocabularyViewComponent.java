/*
 * Wires the vocabulary fragment's presenter and view from a VocabularyViewModule and an
 * AppComponent, both collected by Builder. The view and presenter providers are wrapped in
 * DoubleCheck, so one component instance makes at most one of each and hands the same ones to
 * every inject call. The remaining providers forward to AppComponent on every get and reject a
 * null answer. The presenter is built from the cached view plus context, schedulers and the two
 * repositories.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVocabularyViewComponent implements VocabularyViewComponent {
  private ContextProvider contextProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private Provider<VocabularyPresenter> presenterProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<VocabularyView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerVocabularyViewComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before presenterProvider, because the presenter factory keeps
   * the provider object passed to it; passing the still-null field would make the presenter's get
   * fail later.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first view, so the fragment's view field and the view held by the
    // presenter are the same object.
    this.viewProvider = DoubleCheck.provider(VocabularyViewModule_ViewFactory.create(builder.vocabularyViewModule));
    // Unlike the view and presenter providers, these four wrappers cache nothing and query
    // AppComponent again on each get.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider = new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // Cached as well: the module's presenter method runs once per component instance, and later
    // gets return that presenter.
    this.presenterProvider = DoubleCheck.provider(VocabularyViewModule_PresenterFactory.create(builder.vocabularyViewModule, viewProvider, contextProvider, rxSchedulersProvider, localStarterLabRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(StarterLabVocabularyFragment activity) {
    injectStarterLabVocabularyFragment(activity);
  }

  /**
   * Fetching the presenter first already pulls the view through viewProvider, so the view get that
   * follows returns the cached instance. A null from any AppComponent accessor surfaces here as a
   * NullPointerException.
   */
  private StarterLabVocabularyFragment injectStarterLabVocabularyFragment(StarterLabVocabularyFragment instance) {
    StarterLabVocabularyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StarterLabVocabularyFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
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

  private static class LocalStarterLabRepositoryProvider implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(appComponent.localStarterLabRepository(), "Cannot return null from a non-@Nullable component method");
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

  public static final class Builder {
    private VocabularyViewModule vocabularyViewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException for the first missing input, checking the module before
     * AppComponent, so a builder with neither set reports the module.
     */
    public VocabularyViewComponent build() {
      if(vocabularyViewModule == null) {
        throw new IllegalStateException(VocabularyViewModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVocabularyViewComponent(this);
    }

    public Builder vocabularyViewModule(VocabularyViewModule vocabularyViewModule) {
      // A null argument throws NullPointerException at once, so build's checks only catch setters
      // that were never called.
      this.vocabularyViewModule = Preconditions.checkNotNull(vocabularyViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

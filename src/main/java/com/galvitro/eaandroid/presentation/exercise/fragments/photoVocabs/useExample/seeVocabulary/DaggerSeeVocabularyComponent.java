/*
 * Builds the object graph that gives a SeeVocabularyFragment its presenter and view. A Builder
 * collects a SeeVocabularyModule and an AppComponent, and initialize wires providers from them
 * once. inject then copies a presenter and a view into the fragment's fields. The view and
 * presenter providers are wrapped in DoubleCheck, so one component hands out a single instance of
 * each. The scheduler and repository providers ask the AppComponent again on every call.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSeeVocabularyComponent implements SeeVocabularyComponent {
  /**
   * The same memoized view goes both to the presenter, through presenterProvider, and to the
   * fragment.
   */
  private Provider<SeeVocabularyView> viewProvider;

  /**
   * These four adapters forward to the AppComponent without caching. Because presenterProvider is
   * memoized, they are normally pulled only when the presenter is first built.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private LocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;

  private Provider<SeeVocabularyPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerSeeVocabularyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Nothing is created here. Providers are only wired, and objects appear on the first get.
    this.viewProvider =
        DoubleCheck.provider(SeeVocabularyModule_ViewFactory.create(builder.seeVocabularyModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider =
        new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.localPhotoVocabExerciseRepositoryProvider =
        new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);
    // Assigned last because the factory captures the provider fields above as they are at this
    // moment. Moving this earlier would hand it null providers.
    this.presenterProvider =
        DoubleCheck.provider(
            SeeVocabularyModule_PresenterFactory.create(
                builder.seeVocabularyModule,
                viewProvider,
                rxSchedulersProvider,
                localPhotoVocabRepositoryProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider));
  }

  @Override
  public void inject(SeeVocabularyFragment activity) {
    injectSeeVocabularyFragment(activity);
  }

  private SeeVocabularyFragment injectSeeVocabularyFragment(SeeVocabularyFragment instance) {
    // The presenter is fetched first, and building it calls viewProvider.get(). The view fetched
    // next is therefore the cached one, so the fragment's presenter and seeVocabularyView share
    // one view object.
    SeeVocabularyFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    SeeVocabularyFragment_MembersInjector.injectView(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SeeVocabularyModule seeVocabularyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type. For example,
     * builder().appComponent(c).build() stops at the module check.
     */
    public SeeVocabularyComponent build() {
      if (seeVocabularyModule == null) {
        throw new IllegalStateException(
            SeeVocabularyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSeeVocabularyComponent(this);
    }

    public Builder seeVocabularyModule(SeeVocabularyModule seeVocabularyModule) {
      // A null argument throws NullPointerException here rather than at build. A second call
      // replaces the earlier value.
      this.seeVocabularyModule = Preconditions.checkNotNull(seeVocabularyModule);
      return this;
    }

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
      // A null from the AppComponent throws NullPointerException with this message instead of
      // reaching the presenter. The three providers below work the same way for their
      // repositories.
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalPhotoVocabRepositoryProvider
      implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabRepository(),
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

  private static class LocalPhotoVocabExerciseRepositoryProvider
      implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localPhotoVocabExerciseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

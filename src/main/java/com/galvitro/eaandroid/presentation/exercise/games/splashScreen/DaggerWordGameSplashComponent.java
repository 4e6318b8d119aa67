/*
 * Builds the splash screen's presenter and view from a WordGameSplashModule and an AppComponent,
 * then hands them to a GameZoneSplashActivity. The nested Builder must get both objects before
 * build(), and initialize() wires all providers once. After that, inject() draws the presenter and
 * view through those providers. The view and presenter providers are memoized, so every activity
 * injected by one component instance gets the same presenter and view. The presenter was also
 * built with that same view. Schedulers and both repositories are not held here; they are fetched
 * from the AppComponent when needed.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWordGameSplashComponent implements WordGameSplashComponent {
  /**
   * Memoized through DoubleCheck. It is also passed to the presenter factory, which is why the
   * presenter's view and the injected view are one object.
   */
  private Provider<GameZoneSplashView> viewProvider;

  /**
   * This provider and the two below forward each get() to the AppComponent without caching. They
   * are only passed to the memoized presenter factory, so they are read once per component.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private Provider<GameZoneSplashPresenter> presenterProvider;

  private DaggerWordGameSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // viewProvider must be assigned before presenterProvider below, because the presenter factory
    // captures the field's current value. In the reverse order it would receive null.
    this.viewProvider =
        DoubleCheck.provider(
            WordGameSplashModule_ViewFactory.create(builder.wordGameSplashModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localPhotoVocabRepositoryProvider = new LocalPhotoVocabRepositoryProvider(builder.appComponent);
    this.videoBoosterRepositoryProvider = new VideoBoosterRepositoryProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter, so module.presenter runs at most once per component,
    // even across several inject calls.
    this.presenterProvider =
        DoubleCheck.provider(
            WordGameSplashModule_PresenterFactory.create(
                builder.wordGameSplashModule,
                viewProvider,
                rxSchedulersProvider,
                    localPhotoVocabRepositoryProvider,
                    videoBoosterRepositoryProvider));
  }

  @Override
  public void inject(GameZoneSplashActivity frGamezone) {
    injectGameZoneSplashActivity(frGamezone);
  }

  /**
   * The presenter is requested first. On the first call this builds the view inside the presenter
   * factory, so the following viewProvider.get() returns that cached view.
   */
  private GameZoneSplashActivity injectGameZoneSplashActivity(GameZoneSplashActivity instance) {
    GameZoneSplashActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    GameZoneSplashActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private WordGameSplashModule wordGameSplashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException naming the missing type. The module is checked first, so
     * with neither set the message names WordGameSplashModule.
     */
    public WordGameSplashComponent build() {
      if (wordGameSplashModule == null) {
        throw new IllegalStateException(
            com.galvitro.eaandroid.presentation.exercise.games.splashScreen.WordGameSplashModule.class
                .getCanonicalName()
                + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWordGameSplashComponent(this);
    }

    /**
     * A null argument throws NullPointerException here. Calling again replaces the earlier module.
     */
    public Builder wordGameSplashModule(WordGameSplashModule wordGameSplashModule) {
      this.wordGameSplashModule = Preconditions.checkNotNull(wordGameSplashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
      private final AppComponent appComponent;

      LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }

      @Override
      public LocalPhotoVocabRepository get() {
          // A null from the AppComponent becomes a NullPointerException with this message instead
          // of reaching the presenter.
          return Preconditions.checkNotNull(
                  appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");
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

    private static class VideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
        private final AppComponent appComponent;

        VideoBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalVideoBoosterRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

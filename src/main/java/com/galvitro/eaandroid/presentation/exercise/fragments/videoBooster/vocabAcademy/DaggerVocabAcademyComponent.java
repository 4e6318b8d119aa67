/*
 * Wires the dependencies of VocabAcademyFragment. A Builder requires a VocabAcademyModule and an
 * AppComponent, and initialize creates the providers that fragment injection reads. Six inputs
 * come from AppComponent through nested providers, each of which calls the matching AppComponent
 * method on every get() and rejects null. The view and presenter sit behind DoubleCheck, so each
 * is built once per component. The presenter factory receives the view provider along with a study
 * API, a language API, an event bus, schedulers and two repositories.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVocabAcademyComponent implements VocabAcademyComponent {
  private Provider<VocabAcademyView> viewProvider;

  private Provider<VocabAcademyPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private VideoBoosterRepositoryProvider videoBoosterRepositoryProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerVocabAcademyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only one ordering rule applies here: every provider passed to the presenter factory must be
    // assigned before the factory is created, or null is stored in it.
    this.studyApiProvider =
        new StudyApiProvider(builder.appComponent);

    this.languageApiProvider =
        new LanguageApiProvider(builder.appComponent);

    // DoubleCheck keeps the first VocabAcademyView, so the presenter factory and the fragment's
    // view field draw from one cached instance.
    this.viewProvider = DoubleCheck.provider(VocabAcademyModule_ViewFactory.create(builder.vocabAcademyModule));


    this.rxBusProvider =
        new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider =
        new RxSchedulersProvider(builder.appComponent);

    this.videoBoosterRepositoryProvider =
        new VideoBoosterRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    // Arguments are passed as study API, language API, view, bus, schedulers and then the two
    // repositories, and they must line up with the parameters of create. DoubleCheck defers the
    // factory call until the first get() and then caches the presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            VocabAcademyModule_PresenterFactory.create(
                builder.vocabAcademyModule,
                studyApiProvider,
                languageApiProvider,
                viewProvider,
                rxBusProvider,
                rxSchedulersProvider,
                videoBoosterRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(VocabAcademyFragment activity) {
    injectVocabAcademyFragment(activity);
  }

  private VocabAcademyFragment injectVocabAcademyFragment(VocabAcademyFragment instance) {
    // Both values come from DoubleCheck providers, so repeated inject calls on this component give
    // every fragment the same presenter and view.
    VocabAcademyFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());

    VocabAcademyFragment_MembersInjector.injectView(instance, viewProvider.get());

    return instance;
  }

  /**
   * Both setters must be called before build(). A setter given null throws NullPointerException at
   * once, and build() throws IllegalStateException naming the type that is missing.
   */
  public static final class Builder {
    private VocabAcademyModule vocabAcademyModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public VocabAcademyComponent build() {
      if (vocabAcademyModule == null) {
        throw new IllegalStateException(VocabAcademyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVocabAcademyComponent(this);
    }

    public Builder vocabAcademyModule(VocabAcademyModule vocabAcademyModule) {
      this.vocabAcademyModule = Preconditions.checkNotNull(vocabAcademyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The nested providers keep no state beyond AppComponent. Each get() calls one AppComponent
   * method and throws NullPointerException with a fixed message if that method returns null.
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

  private static class VideoBoosterRepositoryProvider implements Provider<LocalVideoBoosterRepository> {
    private final AppComponent appComponent;

    VideoBoosterRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalVideoBoosterRepository get() {
      return Preconditions.checkNotNull(appComponent.videoBoosterRepository(), "Cannot return null from a non-@Nullable component method");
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

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Builds the object graph for the languages screen. A Builder collects a LanguagesModule and an
 * AppComponent, initialize wires one Provider per dependency, and inject hands a LanguagesActivity
 * its presenter and view. The view and presenter providers are wrapped in DoubleCheck, so each is
 * created on its first get and then reused for the life of this component, including across later
 * inject calls. The AppComponent-backed providers hold no value of their own and ask the
 * AppComponent again on every get. Because the presenter factory pulls its view from the same
 * memoized view provider, the presenter and the activity receive one shared LanguagesView.
 */
package com.galvitro.eaandroid.presentation.main.languages;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLanguagesComponent implements LanguagesComponent {
  /**
   * Memoized by DoubleCheck: the first get calls LanguagesModule.view() and every later get
   * returns that same instance, which is what lets the presenter and the activity share one view.
   */
  private Provider<LanguagesView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private SharePrefProvider sharePrefProvider;

  private UserApiProvider userApiProvider;

  private StudyApiProvider studyApiProvider;

  private LanguageApiProvider languageApiProvider;

  private RxBusProvider rxBusProvider;

  private LinguaRepositoryProvider linguaRepositoryProvider;

  private LocalPhotoVocabExerciseRepositoryProvider localPhotoVocabExerciseRepositoryProvider;

  /**
   * Memoized as well, so LanguagesModule.presenter runs on the first inject only; a second inject
   * call with another activity hands that activity the same presenter.
   */
  private Provider<LanguagesPresenter> presenterProvider;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerLanguagesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every field passed to the presenter factory at the end must already be
   * assigned, because the factory captures the provider references at creation time and would
   * otherwise hold nulls.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(LanguagesModule_ViewFactory.create(builder.languagesModule));

    // Constructing these adapters calls nothing on the AppComponent; its accessors run only when
    // the presenter is first built, so a failing accessor surfaces at inject time, not at build
    // time.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);

    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);

    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.linguaRepositoryProvider = new LinguaRepositoryProvider(builder.appComponent);

    this.localPhotoVocabExerciseRepositoryProvider =
        new LocalPhotoVocabExerciseRepositoryProvider(builder.appComponent);

    // Arguments must follow the factory's parameter order, which is also the order
    // LanguagesModule.presenter receives the resolved values.
    this.presenterProvider =
        DoubleCheck.provider(
            LanguagesModule_PresenterFactory.create(
                builder.languagesModule,
                viewProvider,
                rxSchedulersProvider,
                welcomeDataRepositoryProvider,
                sharePrefProvider,
                userApiProvider,
                studyApiProvider,
                languageApiProvider,
                rxBusProvider,
                linguaRepositoryProvider,
                localPhotoVocabExerciseRepositoryProvider));
  }

  @Override
  public void inject(LanguagesActivity activity) {
    injectLanguagesActivity(activity);
  }

  /**
   * The presenter is fetched first; its factory pulls the view from the same memoized provider, so
   * the following viewProvider.get() returns that instance rather than creating another. The
   * returned activity is not used by inject.
   */
  private LanguagesActivity injectLanguagesActivity(LanguagesActivity instance) {
    LanguagesActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    LanguagesActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private LanguagesModule languagesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build; a missing one fails here with an
     * IllegalStateException naming the absent class, instead of as a null dereference inside a
     * provider later.
     */
    public LanguagesComponent build() {
      if (languagesModule == null) {
        throw new IllegalStateException(LanguagesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLanguagesComponent(this);
    }

    public Builder languagesModule(LanguagesModule languagesModule) {
      // A null argument throws NullPointerException immediately, so the field only ever holds a
      // real module.
      this.languagesModule = Preconditions.checkNotNull(languagesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to a Provider; get re-invokes rxSchedulers() on every call
   * and turns a null result into a NullPointerException carrying the given message.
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

  /**
   * Exposes the AppComponent's welcomeDataRepository() accessor under the
   * OfflineWelcomeDataRepository type expected by the presenter factory, with the same per-call
   * lookup and null check.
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

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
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

  private static class LinguaRepositoryProvider implements Provider<LinguaRepository> {
    private final AppComponent appComponent;

    LinguaRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LinguaRepository get() {
      return Preconditions.checkNotNull(appComponent.linguaRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern as the other adapters: no caching here, so whether each get returns
   * one shared repository depends entirely on the AppComponent's own accessor.
   */
  private static class LocalPhotoVocabExerciseRepositoryProvider implements Provider<LocalPhotoVocabExerciseRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabExerciseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalPhotoVocabExerciseRepository get() {
      return Preconditions.checkNotNull(appComponent.localPhotoVocabExerciseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

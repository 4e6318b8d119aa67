/*
 * Wires the introduction screen's object graph: a Builder collects an IntroductionLsfModule and an
 * AppComponent, build checks that both are present, and the constructor creates every provider
 * once in initialize. App-wide services (the study and lsf APIs, three repositories and the
 * schedulers) are fetched from the AppComponent on demand through small adapter providers. The
 * view and the presenter come from the module and are cached per component. inject then places the
 * cached presenter and view into an IntroductionLsfActivity, so every activity injected by one
 * component instance receives the same pair.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LsfApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity_MembersInjector;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfPresenter;
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIntroductionLsfDagger implements IntroductionLsfDagger {
  /**
   * Cached with DoubleCheck, so the view passed to the presenter and the view placed in the
   * activity are one object.
   */
  private Provider<IntroductionLsfView> viewProvider;

  private StudyApiProvider studyApiProvider;

  private LsfApiProvider lsfApiProvider;

  private LocalIntroLsfRepositoryProvider localIntroLsfRepositoryProvider;

  private PinyinLessonRepositoryProvider pinyinLessonRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  /**
   * Also cached: the first get builds the presenter, and later gets return that same presenter for
   * the life of this component.
   */
  private Provider<IntroductionLsfPresenter> presenterProvider;

  private DaggerIntroductionLsfDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: viewProvider and the six AppComponent adapters are passed as
   * arguments to the presenter factory, so they must be set before presenterProvider is created.
   * Moving the presenter assignment up would hand the factory null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(IntroductionLsfModule_ViewFactory.create(builder.introductionLsfModule));
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.lsfApiProvider = new LsfApiProvider(builder.appComponent);
    this.localIntroLsfRepositoryProvider =
        new LocalIntroLsfRepositoryProvider(builder.appComponent);
    this.pinyinLessonRepositoryProvider =
        new PinyinLessonRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            IntroductionLsfModule_PresenterFactory.create(
                builder.introductionLsfModule,
                viewProvider,
                studyApiProvider,
                lsfApiProvider,
                localIntroLsfRepositoryProvider,
                pinyinLessonRepositoryProvider,
                welcomeDataRepositoryProvider,
                rxSchedulersProvider));
  }

  @Override
  public void inject(IntroductionLsfActivity activity) {
    injectIntroductionLsfActivity(activity);
  }

  /**
   * The presenter is requested before the view. Because both providers are cached, a second
   * inject, even with a different activity, builds neither again and sets the same presenter and
   * view. inject ignores the returned instance.
   */
  private IntroductionLsfActivity injectIntroductionLsfActivity(IntroductionLsfActivity instance) {
    IntroductionLsfActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    IntroductionLsfActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once, so the checks in build only catch a setter that was never
   * called; a setter called twice keeps the last value.
   */
  public static final class Builder {
    private IntroductionLsfModule introductionLsfModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type rather than letting a null reach
     * initialize. Each call builds a separate component with its own cached view and presenter.
     */
    public IntroductionLsfDagger build() {
      if (introductionLsfModule == null) {
        throw new IllegalStateException(
            IntroductionLsfModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntroductionLsfDagger(this);
    }

    public Builder introductionLsfModule(IntroductionLsfModule introductionLsfModule) {
      this.introductionLsfModule = Preconditions.checkNotNull(introductionLsfModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.studyApi to a Provider. It asks the AppComponent on every get and keeps
   * nothing, so any reuse depends on how the AppComponent supplies the API. The other adapter
   * classes below follow the same pattern for their own AppComponent method.
   */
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

  private static class LsfApiProvider implements Provider<LsfApi> {
    private final AppComponent appComponent;

    LsfApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LsfApi get() {
      return Preconditions.checkNotNull(
          appComponent.lsfApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalIntroLsfRepositoryProvider implements Provider<LocalIntroLsfRepository> {
    private final AppComponent appComponent;

    LocalIntroLsfRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalIntroLsfRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localIntroLsfRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PinyinLessonRepositoryProvider implements Provider<PinyinLessonRepository> {
    private final AppComponent appComponent;

    PinyinLessonRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinyinLessonRepository get() {
      return Preconditions.checkNotNull(
          appComponent.pinyinLessonRepository(),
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
}

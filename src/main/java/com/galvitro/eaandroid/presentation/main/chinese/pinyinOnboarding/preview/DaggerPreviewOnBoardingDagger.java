/*
 * Assembles the preview onboarding object graph and injects it into PreviewOnBoardingActivity. The
 * Builder must receive a PinyinOnBoardingModule and an AppComponent before build(). initialize
 * wires four adapters that pull dependencies from the AppComponent and combines them with the
 * module's view and presenter factories. The view and presenter providers are wrapped in
 * DoubleCheck, so one component hands the same view and presenter to every activity it injects.
 * The presenter is built with that same shared view.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreviewOnBoardingDagger implements PreviewOnBoardingDagger {
  private Provider<PreviewOnBoardingView> viewProvider;

  private AppComponentStudyApiProvider studyApiProvider;

  private AppComponentPinyinLessonRepositoryProvider pinyinLessonRepositoryProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AppComponentRxSchedulersProvider rxSchedulersProvider;

  private Provider<PreviewOnBoardingPresenter> presenterProvider;

  private DaggerPreviewOnBoardingDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view is memoized first because the presenter factory below takes this provider. Wrapping
    // it means the presenter and the activity's view field refer to one object.
    this.viewProvider = DoubleCheck.provider(PinyinOnBoardingModule_ViewFactory.create(builder.pinyinOnBoardingModule));

    // These four adapters are not memoized: each get() calls the AppComponent accessor again, so
    // any sharing of these objects is up to the AppComponent.
    this.studyApiProvider =
        new AppComponentStudyApiProvider(builder.appComponent);

    this.pinyinLessonRepositoryProvider =
        new AppComponentPinyinLessonRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);

    this.rxSchedulersProvider =
        new AppComponentRxSchedulersProvider(builder.appComponent);

    // Must follow the assignments above, because create captures the provider fields as they are
    // at this moment. Moved earlier, it would capture null providers.
    this.presenterProvider = DoubleCheck.provider(PinyinOnBoardingModule_PresenterFactory.create(builder.pinyinOnBoardingModule, viewProvider, studyApiProvider, pinyinLessonRepositoryProvider, welcomeDataRepositoryProvider, rxSchedulersProvider));
  }

  @Override
  public void inject(PreviewOnBoardingActivity activity) {
    injectPreviewOnBoardingActivity(activity);
  }

  /**
   * The presenter is injected before the view. After the first injection, both calls return the
   * DoubleCheck-cached instances.
   */
  private PreviewOnBoardingActivity injectPreviewOnBoardingActivity(PreviewOnBoardingActivity instance) {
    PreviewOnBoardingActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PreviewOnBoardingActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PinyinOnBoardingModule pinyinOnBoardingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both values are required. A missing one fails here with an IllegalStateException naming the
     * class, rather than later inside a provider.
     */
    public PreviewOnBoardingDagger build() {
      if (pinyinOnBoardingModule == null) {
        throw new IllegalStateException(PinyinOnBoardingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreviewOnBoardingDagger(this);
    }

    /**
     * Null is rejected at once with a NullPointerException, so a bad argument fails at this setter
     * instead of at build().
     */
    public Builder pinyinOnBoardingModule(PinyinOnBoardingModule pinyinOnBoardingModule) {
      this.pinyinOnBoardingModule = Preconditions.checkNotNull(pinyinOnBoardingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's studyApi accessor to a Provider, turning a null from the component
   * into a NullPointerException at resolution time.
   */
  private static class AppComponentStudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    AppComponentStudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above, for the pinyin lesson repository.
   */
  private static class AppComponentPinyinLessonRepositoryProvider implements Provider<PinyinLessonRepository> {
    private final AppComponent appComponent;

    AppComponentPinyinLessonRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinyinLessonRepository get() {
      return Preconditions.checkNotNull(appComponent.pinyinLessonRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for the welcome data repository.
   */
  private static class AppComponentWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern, for the Rx schedulers.
   */
  private static class AppComponentRxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    AppComponentRxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

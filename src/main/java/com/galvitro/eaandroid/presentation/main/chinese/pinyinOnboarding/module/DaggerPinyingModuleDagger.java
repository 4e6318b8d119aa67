/*
 * Assembles the pinyin module screen: a Builder takes a PinyingModule and an AppComponent, build
 * verifies both, and initialize creates the providers once. The study API, the pinyin lesson
 * repository, the offline welcome data repository and the schedulers are read from the
 * AppComponent on each request through adapter classes. PinyinModuleView and PinyinModulePresenter
 * come from the module and are cached per component instance. inject then writes that cached
 * presenter and view into a PinyinModuleActivity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPinyingModuleDagger implements PinyingModuleDagger {
  /**
   * Wrapped in DoubleCheck, so the presenter and the activity share one view instance from this
   * component.
   */
  private Provider<PinyinModuleView> viewProvider;

  private StudyApiProvider studyApiProvider;

  private PinyinLessonRepositoryProvider pinyinLessonRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  /**
   * Built on the first get and reused afterwards; it takes every provider above as input, so
   * initialize must assign those first.
   */
  private Provider<PinyinModulePresenter> presenterProvider;

  private DaggerPinyingModuleDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter factory receives the provider fields as arguments, so viewProvider and the four
   * adapters have to be assigned before it. The adapters only wrap the AppComponent here and call
   * it later, in their own get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(PinyingModule_ViewFactory.create(builder.pinyingModule));
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.pinyinLessonRepositoryProvider =
        new PinyinLessonRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            PinyingModule_PresenterFactory.create(
                builder.pinyingModule,
                viewProvider,
                studyApiProvider,
                pinyinLessonRepositoryProvider,
                welcomeDataRepositoryProvider,
                rxSchedulersProvider));
  }

  @Override
  public void inject(PinyinModuleActivity activity) {
    injectPinyinModuleActivity(activity);
  }

  /**
   * Presenter first, then view; since both are cached, repeat calls for other activities reuse the
   * same two objects. inject does not use the returned instance.
   */
  private PinyinModuleActivity injectPinyinModuleActivity(PinyinModuleActivity instance) {
    PinyinModuleActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    PinyinModuleActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private PinyingModule pinyingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException with the missing type's name if either setter was skipped; the
     * setters already reject null, and a repeated setter call replaces the earlier value.
     */
    public PinyingModuleDagger build() {
      if (pinyingModule == null) {
        throw new IllegalStateException(PinyingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPinyingModuleDagger(this);
    }

    public Builder pinyingModule(PinyingModule pinyingModule) {
      this.pinyingModule = Preconditions.checkNotNull(pinyingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls AppComponent.studyApi on each get with no caching of its own and throws
   * NullPointerException if it returns null; the three adapters below do the same for their
   * AppComponent methods.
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

/*
 * Wires the LSF details screen: the builder takes a DetailsLsfModule and an AppComponent,
 * initialize builds providers from them, and inject sets a DetailsLsfActivity's presenter and
 * view. The view and presenter providers are memoized with DoubleCheck, so one component yields
 * one view and one presenter however often inject is called. Five adapter providers forward to
 * AppComponent accessors for the intro LSF repository, pinyin lessons, offline welcome data, local
 * media and RxSchedulers, querying it on each get(). The presenter is built from the memoized
 * view, so the view it receives and the view injected into the activity are the same object.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalIntroLsfRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetailsLsfComponent implements DetailsLsfComponent {
  private Provider<DetailsLsfPresenter> presenterProvider;

  private Provider<DetailsLsfView> viewProvider;

  /**
   * Adapter fields that keep no cache; each get() calls the matching AppComponent accessor again.
   */
  private LocalIntroLsfRepositoryProvider localIntroLsfRepositoryProvider;

  private PinyinLessonRepositoryProvider pinyinLessonRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private DaggerDetailsLsfComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned before presenterProvider, which captures this field's current value when
    // the presenter factory is created; reordering would pass null to the factory.
    this.viewProvider =
        DoubleCheck.provider(DetailsLsfModule_ViewFactory.create(builder.detailsLsfModule));

    this.localIntroLsfRepositoryProvider =
        new LocalIntroLsfRepositoryProvider(
          builder.appComponent);
    this.pinyinLessonRepositoryProvider =
        new PinyinLessonRepositoryProvider(
          builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(
          builder.appComponent);
    this.mediaLocalRepositoryProvider =
        new MediaLocalRepositoryProvider(
          builder.appComponent);
    this.rxSchedulersProvider =
        new RxSchedulersProvider(
          builder.appComponent);
    // Nothing is resolved here: the module's view and presenter methods and the five AppComponent
    // accessors first run on presenterProvider.get() during inject, so a failing accessor surfaces
    // at injection, not at build.
    this.presenterProvider =
        DoubleCheck.provider(DetailsLsfModule_PresenterFactory.create(
          builder.detailsLsfModule,
          viewProvider,
          localIntroLsfRepositoryProvider,
          pinyinLessonRepositoryProvider,
          welcomeDataRepositoryProvider,
          mediaLocalRepositoryProvider,
          rxSchedulersProvider));
  }

  @Override
  public void inject(DetailsLsfActivity detailsLsfActivity) {
    injectDetailsLsfActivity(detailsLsfActivity);
  }

  private DetailsLsfActivity injectDetailsLsfActivity(
      DetailsLsfActivity instance) {
    // Presenter before view: the first presenter get() also creates the memoized view, so the
    // following line returns the view already given to the presenter.
    DetailsLsfActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DetailsLsfActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private DetailsLsfModule detailsLsfModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called; a missing input fails with IllegalStateException naming
     * its type.
     */
    public DetailsLsfComponent build() {
      if (detailsLsfModule == null) {
        throw new IllegalStateException(DetailsLsfModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailsLsfComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the module set
     * earlier.
     */
    public Builder detailsLsfModule(DetailsLsfModule detailsLsfModule) {
      this.detailsLsfModule = Preconditions.checkNotNull(detailsLsfModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LocalIntroLsfRepositoryProvider implements Provider<LocalIntroLsfRepository> {
    private final AppComponent appComponent;

    LocalIntroLsfRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalIntroLsfRepository get() {
      // A null from the AppComponent turns into a NullPointerException with this message at get()
      // time, which here means during the first inject.
      return Preconditions.checkNotNull(appComponent.localIntroLsfRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PinyinLessonRepositoryProvider implements Provider<PinyinLessonRepository> {
    private final AppComponent appComponent;

    PinyinLessonRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinyinLessonRepository get() {
      return Preconditions.checkNotNull(appComponent.pinyinLessonRepository(), "Cannot return null from a non-@Nullable component method");
    }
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

  private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    MediaLocalRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaLocalRepository get() {
      // Same null rule as the other adapters; the media repository is asked for again on each
      // get(), so reuse depends on the AppComponent.
      return Preconditions.checkNotNull(appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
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
}

/*
 * Wires the association vocabulary screen: a Builder collects a module and an AppComponent, build
 * checks that both are present, and the constructor turns them into providers. Seven dependencies
 * come from AppComponent through small adapter classes that ask it on each call. The view and
 * presenter come from the module, and each is wrapped in DoubleCheck so one component hands out a
 * single view and a single presenter. inject then writes those two objects into a fragment,
 * presenter first.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssociationVocabComponent implements AssociationVocabComponent {
  /**
   * Held as a DoubleCheck provider, so the module's view method runs at most once per component,
   * and the fragment and the presenter receive the same view.
   */
  private Provider<AssociationVocabView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

  private ContextProvider contextProvider;

  private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

  private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

  /**
   * Also cached by DoubleCheck, so every fragment injected by this component gets the same
   * presenter.
   */
  private Provider<AssociationVocabPresenter> presenterProvider;

  private DaggerAssociationVocabComponent(Builder builder) {  initialize(builder);  }

  public static Builder builder() {  return new Builder();    }

  private void initialize(final Builder builder) {


    // The view provider must be assigned before the presenter factory is created below, because
    // that factory captures the field's current value; if it were built later, the factory would
    // capture null.
    this.viewProvider = DoubleCheck.provider(AssociationVocabModule_ViewFactory.create(builder.associationVocabModule));

    // These adapters call AppComponent only when the presenter is first built and cache nothing
    // themselves, so they return whatever AppComponent returns at that moment.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);

    this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);

    this.localPhotoVocabRepositoryProvider = new LocalPhotoVocabRepositoryProvider(builder.appComponent);

    // Passes the view provider rather than a view, so building the presenter later still resolves
    // to the same cached view object.
    this.presenterProvider = DoubleCheck.provider(AssociationVocabModule_PresenterFactory.create(builder.associationVocabModule, viewProvider, rxSchedulersProvider, rxBusProvider, studyApiProvider, mediaLocalRepositoryProvider, contextProvider, videoVocabRepositoryProvider, localPhotoVocabRepositoryProvider));  }

  @Override
  public void inject(AssociationVocabFragment activity) {  injectAssociationVocabFragment(activity);    }

  /**
   * Resolves the presenter before the view; with empty caches the view is built during the
   * presenter's creation, and the view call then returns that same cached instance. The fragment
   * is returned, but inject ignores the result.
   */
  private AssociationVocabFragment injectAssociationVocabFragment(AssociationVocabFragment instance) {  AssociationVocabFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());    AssociationVocabFragment_MembersInjector.injectView(instance, viewProvider.get());    return instance;  }

  /**
   * Setters reject null at once and return the builder so calls can be chained.
   */
  public static final class Builder {
    private AssociationVocabModule associationVocabModule;

    private AppComponent appComponent;

    private Builder() {      }

    /**
     * Throws IllegalStateException naming the missing type if either input was never set, and
     * checks the module first; for example, calling build right after builder() reports the
     * module, not the AppComponent.
     */
    public AssociationVocabComponent build() {  if (associationVocabModule == null) {      throw new IllegalStateException(AssociationVocabModule.class.getCanonicalName() + " must be set");    }    if (appComponent == null) {      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");    }    return new DaggerAssociationVocabComponent(this);      }

    public Builder associationVocabModule(AssociationVocabModule associationVocabModule) {  this.associationVocabModule = Preconditions.checkNotNull(associationVocabModule);    return this;    }

    public Builder appComponent(AppComponent appComponent) {  this.appComponent = Preconditions.checkNotNull(appComponent);    return this;    }
  }

  /**
   * Each adapter below holds the AppComponent and fetches one dependency from it on each get call,
   * throwing a NullPointerException with a fixed message if AppComponent returns null.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public RxSchedulers get() {  return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");      }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public RxBus get() {  return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");      }
  }

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public StudyApi get() {  return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");      }
  }

  private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
    private final AppComponent appComponent;

    MediaLocalRepositoryProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public MediaLocalRepository get() {  return Preconditions.checkNotNull(appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");      }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public Context get() {  return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");      }
  }

  private static class VideoVocabRepositoryProvider implements Provider<VideoVocabRepository> {
    private final AppComponent appComponent;

    VideoVocabRepositoryProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public VideoVocabRepository get() {  return Preconditions.checkNotNull(appComponent.videoVocabRepository(), "Cannot return null from a non-@Nullable component method");      }
  }

  private static class LocalPhotoVocabRepositoryProvider implements Provider<LocalPhotoVocabRepository> {
    private final AppComponent appComponent;

    LocalPhotoVocabRepositoryProvider(AppComponent appComponent) {  this.appComponent = appComponent;    }

    @Override
    public LocalPhotoVocabRepository get() {  return Preconditions.checkNotNull(appComponent.localPhotoVocabRepository(), "Cannot return null from a non-@Nullable component method");      }
  }
}

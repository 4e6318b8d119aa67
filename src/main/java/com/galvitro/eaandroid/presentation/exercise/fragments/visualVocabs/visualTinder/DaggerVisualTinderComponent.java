/*
 * Wires the visual tinder screen: a Builder collects a module and the application-wide component,
 * and the component then links providers so that injecting an activity sets its presenter and
 * view. The view and presenter sit behind caching providers, so one component yields one view and
 * one presenter however often inject runs, and the presenter receives that same view. The six
 * shared dependencies are read from the application component on each request, with no caching
 * here. Construction only happens through the builder, which refuses to build until both inputs
 * are set.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualTinderComponent implements VisualTinderComponent {
    /**
     * Caching wrapper around the module's view. The presenter factory and the activity both read
     * from it, which keeps them on one view instance.
     */
    private Provider<VisualTinderView> viewProvider;

    private RxSchedulersProvider rxSchedulersProvider;

    private StudyApiProvider studyApiProvider;

    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    private LocalPhotoVocabRepositoryProvider localPhotoVocabRepositoryProvider;

    private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

    private VideoVocabRepositoryProvider videoVocabRepositoryProvider;

    /**
     * Caching wrapper, so the module's presenter method runs at most once per component, on the
     * first inject.
     */
    private Provider<VisualTinderPresenter> presenterProvider;

    /**
     * Private: instances come only from Builder.build, which has already checked both inputs.
     */
    private DaggerVisualTinderComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The view provider must be assigned before the presenter factory is created, because the
     * factory keeps the reference it is given. Passing the still-null field would make every later
     * presenter request throw.
     */
    private void initialize(final Builder builder) {

        this.viewProvider =
                DoubleCheck.provider(VisualTinderModule_ViewFactory.create(builder.visualTinderModule));

        // These six adapters keep no value of their own; each get asks the application component
        // again, so the presenter sees whatever lifetime the application component gives these
        // objects.
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

        this.studyApiProvider = new StudyApiProvider(builder.appComponent);

        this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

        this.localPhotoVocabRepositoryProvider =
                new LocalPhotoVocabRepositoryProvider(builder.appComponent);

        this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);

        this.videoVocabRepositoryProvider = new VideoVocabRepositoryProvider(builder.appComponent);

        this.presenterProvider =
                DoubleCheck.provider(
                        VisualTinderModule_PresenterFactory.create(
                                builder.visualTinderModule,
                                viewProvider,
                                rxSchedulersProvider,
                                studyApiProvider,
                                welcomeDataRepositoryProvider,
                                localPhotoVocabRepositoryProvider,
                                mediaLocalRepositoryProvider,
                                videoVocabRepositoryProvider));
    }

    @Override
    public void inject(VisualTinderActivity activityVisual) {
        // Repeated calls on one component hand out the same presenter and view, since both come
        // from the caching providers.
        injectVisualTinderActivity(activityVisual);
    }

    private VisualTinderActivity injectVisualTinderActivity(VisualTinderActivity instance) {
        // The presenter is fetched first, and fetching it also creates the cached view, so the
        // view injected next is the very instance the presenter already holds.
        VisualTinderActivity_MembersInjector.injectPresenterVisual(
                instance, presenterProvider.get());
        VisualTinderActivity_MembersInjector.injectViewVisual(instance, viewProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs. The setters reject null at once with a
     * NullPointerException, while build reports a missing input with an IllegalStateException
     * naming its class.
     */
    public static final class Builder {
        private VisualTinderModule visualTinderModule;

        private AppComponent appComponent;

        private Builder() {}

        public VisualTinderComponent build() {
            if (visualTinderModule == null) {
                throw new IllegalStateException(
                        VisualTinderModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build call makes a fresh component, and so a fresh view and presenter; the
            // builder keeps its inputs and can be reused.
            return new DaggerVisualTinderComponent(this);
        }

        public Builder visualTinderModule(VisualTinderModule visualTinderModule) {
            this.visualTinderModule = Preconditions.checkNotNull(visualTinderModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the application component's scheduler method to a Provider and turns a null return
     * into a NullPointerException with the message below; the other five nested classes follow the
     * same pattern for their own types.
     */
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

    private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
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

    private static class MediaLocalRepositoryProvider
            implements Provider<MediaLocalRepository> {
        private final AppComponent appComponent;

        MediaLocalRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MediaLocalRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.mediaLocalRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class VideoVocabRepositoryProvider
            implements Provider<VideoVocabRepository> {
        private final AppComponent appComponent;

        VideoVocabRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VideoVocabRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.videoVocabRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}

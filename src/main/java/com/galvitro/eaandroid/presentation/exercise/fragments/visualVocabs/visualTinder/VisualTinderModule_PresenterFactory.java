/*
 * Creates the visual tinder presenter on demand from a module and seven providers, one per
 * parameter of the module's presenter method. Creation is deferred: the constructor, reached
 * through create, only stores providers, and get resolves them all and calls the module each time
 * it runs. The component wraps this factory in a caching provider, so there the presenter is built
 * once; used bare, each get builds a new one. proxyPresenter makes the same call with instances
 * already in hand.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VisualTinderModule_PresenterFactory
        implements Factory<VisualTinderPresenter> {
    private final VisualTinderModule module;

    /**
     * Must yield the same view the activity receives for the two to stay linked; the component
     * achieves that by passing its caching view provider here.
     */
    private final Provider<VisualTinderView> viewVisualProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<StudyApi> studyApiProvider;

    /**
     * Typed for the offline welcome repository; it sits fourth in the presenter call, after the
     * study API.
     */
    private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

    private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

    private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

    private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

    public VisualTinderModule_PresenterFactory(
            VisualTinderModule module,
            Provider<VisualTinderView> viewVisualProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
            Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
            Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
            Provider<VideoVocabRepository> videoVocabRepositoryProvider) {
        this.module = module;
        this.viewVisualProvider = viewVisualProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.studyApiProvider = studyApiProvider;
        this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
        this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
        this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
        this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
    }

    @Override
    public VisualTinderPresenter get() {
        // Provider values are fetched left to right in argument order, which must match the
        // module's parameter order. A null presenter from the module becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.presenter(
                        viewVisualProvider.get(),
                        rxSchedulersProvider.get(),
                        studyApiProvider.get(),
                        welcomeDataRepositoryProvider.get(),
                        localPhotoVocabRepositoryProvider.get(),
                        mediaLocalRepositoryProvider.get(),
                        videoVocabRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the arguments. No provider is called and none is checked for null, so a missing
     * one surfaces when get first runs.
     */
    public static VisualTinderModule_PresenterFactory create(
            VisualTinderModule module,
            Provider<VisualTinderView> viewVisualProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
            Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
            Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
            Provider<VideoVocabRepository> videoVocabRepositoryProvider) {
        return new VisualTinderModule_PresenterFactory(
                module,
                viewVisualProvider,
                rxSchedulersProvider,
                studyApiProvider,
                welcomeDataRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                mediaLocalRepositoryProvider,
                videoVocabRepositoryProvider);
    }

    /**
     * Makes the same module call as get, but with already-resolved instances and no providers, and
     * keeps the null check on the result.
     */
    public static VisualTinderPresenter proxyPresenter(
            VisualTinderModule instance,
            VisualTinderView viewVisual,
            RxSchedulers rxSchedulers,
            StudyApi studyApi,
            OfflineWelcomeDataRepository welcomeDataRepository,
            LocalPhotoVocabRepository localPhotoVocabRepository,
            MediaLocalRepository mediaLocalRepository,
            VideoVocabRepository videoVocabRepository) {
        return Preconditions.checkNotNull(
                instance.presenter(
                        viewVisual,
                        rxSchedulers,
                        studyApi,
                        welcomeDataRepository,
                        localPhotoVocabRepository,
                        mediaLocalRepository,
                        videoVocabRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

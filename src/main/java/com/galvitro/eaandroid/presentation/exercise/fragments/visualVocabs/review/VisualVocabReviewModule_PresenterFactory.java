/*
 * Builds the review screen's presenter by pairing a module with eleven providers, one for each
 * collaborator that the module's presenter method takes. The constructor, normally reached through
 * create, only stores the providers, and nothing is resolved until get runs. get pulls one value
 * from every provider and hands them all to the module. proxyPresenter makes the same module call
 * for callers that already hold the instances. Both paths reject a null result from the module.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can treat it as a Provider and wrap it, for example
 * in a caching provider, to control how many presenters get built.
 */
public final class VisualVocabReviewModule_PresenterFactory
        implements Factory<VisualVocabReviewPresenter> {
    /**
     * The module whose presenter method does the actual construction; every call of get goes
     * through it, so it must be non-null by the time get runs.
     */
    private final VisualVocabReviewModule module;

    /**
     * Supplies the view handed to the presenter. This class calls get on it each time, so whether
     * the presenter and the screen share one view depends on how the caller wraps this provider.
     */
    private final Provider<VisualVocabReviewView> viewProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

    private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

    private final Provider<StudyApi> studyApiProvider;

    private final Provider<FavouriteRepository> favoriteRepositoryProvider;

    private final Provider<RxBus> rxBusProvider;

    private final Provider<ExerciseDownloadHandler> downloadHandlerProvider;

    private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

    private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

    private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

    /**
     * Only stores its arguments and calls no provider, so building the factory is cheap and no
     * dependency is resolved here.
     */
    public VisualVocabReviewModule_PresenterFactory(
            VisualVocabReviewModule module,
            Provider<VisualVocabReviewView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
            Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<FavouriteRepository> favoriteRepositoryProvider,
            Provider<RxBus> rxBusProvider,
            Provider<ExerciseDownloadHandler> downloadHandlerProvider,
            Provider<VideoVocabRepository> videoVocabRepositoryProvider,
            Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
            Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
        this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
        this.studyApiProvider = studyApiProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.rxBusProvider = rxBusProvider;
        this.downloadHandlerProvider = downloadHandlerProvider;
        this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
        this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
        this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    }

    @Override
    public VisualVocabReviewPresenter get() {
        // Each provider is asked for a value on every call, in the order the arguments are
        // written, since Java evaluates arguments left to right. That argument order must match
        // the module's presenter parameters. If the module returns null, checkNotNull throws a
        // NullPointerException with the message below instead of passing null on.
        return Preconditions.checkNotNull(
                module.presenter(
                        viewProvider.get(),
                        rxSchedulersProvider.get(),
                        offlineWelcomeDataRepositoryProvider.get(),
                        mediaLocalRepositoryProvider.get(),
                        studyApiProvider.get(),
                        favoriteRepositoryProvider.get(),
                        rxBusProvider.get(),
                        downloadHandlerProvider.get(),
                        videoVocabRepositoryProvider.get(),
                        localPhotoVocabRepositoryProvider.get(),
                        exerciseInfoRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point for building the factory. It does no checks of its own, so a null
     * provider only fails later, when get reaches it.
     */
    public static VisualVocabReviewModule_PresenterFactory create(
            VisualVocabReviewModule module,
            Provider<VisualVocabReviewView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
            Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<FavouriteRepository> favoriteRepositoryProvider,
            Provider<RxBus> rxBusProvider,
            Provider<ExerciseDownloadHandler> downloadHandlerProvider,
            Provider<VideoVocabRepository> videoVocabRepositoryProvider,
            Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
            Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
        return new VisualVocabReviewModule_PresenterFactory(
                module,
                viewProvider,
                rxSchedulersProvider,
                offlineWelcomeDataRepositoryProvider,
                mediaLocalRepositoryProvider,
                studyApiProvider,
                favoriteRepositoryProvider,
                rxBusProvider,
                downloadHandlerProvider,
                videoVocabRepositoryProvider,
                localPhotoVocabRepositoryProvider,
                exerciseInfoRepositoryProvider);
    }

    /**
     * Calls the module's presenter method with ready-made instances and skips the providers, for
     * callers that resolved the dependencies themselves; the same null check applies to the
     * result.
     */
    public static VisualVocabReviewPresenter proxyPresenter(
            VisualVocabReviewModule instance,
            VisualVocabReviewView view,
            RxSchedulers rxSchedulers,
            OfflineWelcomeDataRepository offlineWelcomeDataRepository,
            MediaLocalRepository mediaLocalRepository,
            StudyApi studyApi,
            FavouriteRepository favoriteRepository,
            RxBus rxBus,
            ExerciseDownloadHandler downloadHandler,
            VideoVocabRepository videoVocabRepository,
            LocalPhotoVocabRepository localPhotoVocabRepository,
            ExerciseInfoRepository exerciseInfoRepository) {
        return Preconditions.checkNotNull(
                instance.presenter(
                        view,
                        rxSchedulers,
                        offlineWelcomeDataRepository,
                        mediaLocalRepository,
                        studyApi,
                        favoriteRepository,
                        rxBus,
                        downloadHandler,
                        videoVocabRepository,
                        localPhotoVocabRepository,
                        exerciseInfoRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

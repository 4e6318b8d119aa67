/*
 * Builds the search-word game presenter on demand by taking one instance from each of eight
 * dependency providers and passing them to the module's presenter method. The providers are only
 * stored at construction and are first read in get(). Each get() call resolves all eight again and
 * calls the module again rather than reusing an earlier presenter, so any sharing has to come from
 * whatever wraps this factory. The static proxyPresenter path applies the same non-null rule to
 * instances the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchWordGameModule_PresenterFactory implements Factory<SearchWordGamePresenter> {
    /**
     * The module whose presenter method does the actual construction; every presenter this factory
     * returns comes from this one module instance.
     */
    private final SearchWordGameModule module;

    private final Provider<SearchWordGameView> viewProvider;

    private final Provider<StudyApi> studyApiProvider;

    private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider;

    private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

    private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

    private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

    /**
     * Only stores the references and calls none of the providers, so a provider that cannot supply
     * its value yet fails in get(), not here.
     */
    public SearchWordGameModule_PresenterFactory(SearchWordGameModule module,
            Provider<SearchWordGameView> viewProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
            Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
            Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
            Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.studyApiProvider = studyApiProvider;
        this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
        this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
        this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
        this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    }

    /**
     * The get() calls below are passed positionally, so their order must follow the module
     * presenter method's parameter list: view, API, photo-vocab repository, schedulers, then the
     * four remaining repositories.
     */
    @Override
    public SearchWordGamePresenter get() {
        // A null from the module becomes a NullPointerException carrying the message below, so a
        // null presenter is never handed back to whoever asked for one.
        return Preconditions.checkNotNull(
                module.presenter(
                        viewProvider.get(),
                        studyApiProvider.get(),
                        localPhotoVocabRepositoryProvider.get(),
                        rxSchedulersProvider.get(),
                        localPhotoVocabExerciseRepositoryProvider.get(),
                        offlineWelcomeDataRepositoryProvider.get(),
                        videoBoosterRepositoryProvider.get(),
                        exerciseInfoRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same eight arguments in the same order, so
     * callers can build the factory without naming the constructor.
     */
    public static SearchWordGameModule_PresenterFactory create(SearchWordGameModule module,
            Provider<SearchWordGameView> viewProvider,
            Provider<StudyApi> studyApiProvider,
            Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
            Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
            Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
            Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
        return new SearchWordGameModule_PresenterFactory(module, viewProvider, studyApiProvider,
                localPhotoVocabRepositoryProvider, rxSchedulersProvider,
                localPhotoVocabExerciseRepositoryProvider, offlineWelcomeDataRepositoryProvider,
                videoBoosterRepositoryProvider, exerciseInfoRepositoryProvider);
    }

    /**
     * Resolves no providers at all: the caller passes dependencies it already holds and gets the
     * module's presenter back, with a null result still throwing a NullPointerException.
     */
    public static SearchWordGamePresenter proxyPresenter(SearchWordGameModule instance,
            SearchWordGameView view,
            StudyApi studyApi,
            LocalPhotoVocabRepository localPhotoVocabRepository,
            RxSchedulers rxSchedulers,
            LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository,
            OfflineWelcomeDataRepository offlineWelcomeDataRepository,
            LocalVideoBoosterRepository videoBoosterRepository,
            ExerciseInfoRepository exerciseInfoRepository) {
        return Preconditions.checkNotNull(
                instance.presenter(view, studyApi, localPhotoVocabRepository, rxSchedulers,
                        localPhotoVocabExerciseRepository, offlineWelcomeDataRepository, videoBoosterRepository, exerciseInfoRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

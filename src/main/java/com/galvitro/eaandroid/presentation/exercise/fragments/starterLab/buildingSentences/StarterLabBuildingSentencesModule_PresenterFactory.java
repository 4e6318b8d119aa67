/*
 * Builds the building-sentences presenter by calling the module's presenter method with one value
 * from each of five providers. get() resolves all five providers in argument order each time it
 * runs, so every call can yield a new presenter unless the caller wraps this factory in a caching
 * provider. create only stores the providers, and proxyPresenter calls the module with values the
 * caller already has. Both get() and proxyPresenter reject a null result.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarterLabBuildingSentencesModule_PresenterFactory
        implements
        Factory<StarterLabBuildingSentencesPresenter> {
    private final StarterLabBuildingSentencesModule module;

    private final Provider<StudyApi> studyApiProvider;

    private final Provider<RxBus> rxBusProvider;

    private final Provider<StarterLabBuildingSentencesView> viewProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<LocalStarterLabRepository>
            localStarterLabRepositoryProvider;

    public StarterLabBuildingSentencesModule_PresenterFactory(
            StarterLabBuildingSentencesModule module,
            Provider<StudyApi> studyApiProvider,
            Provider<RxBus> rxBusProvider,
            Provider<StarterLabBuildingSentencesView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider) {
        this.module = module;
        this.studyApiProvider = studyApiProvider;
        this.rxBusProvider = rxBusProvider;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localStarterLabRepositoryProvider =
                localStarterLabRepositoryProvider;
    }

    /**
     * Nothing is cached here, so keeping a single presenter depends on the wrapper placed around
     * this factory.
     */
    @Override
    public StarterLabBuildingSentencesPresenter get() {
        // If module.presenter returns null, this throws NullPointerException with the message
        // below, so a null never reaches the fragment.
        return Preconditions.checkNotNull(
                module.presenter(
                        studyApiProvider.get(),
                        rxBusProvider.get(),
                        viewProvider.get(),
                        rxSchedulersProvider.get(),
                        localStarterLabRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StarterLabBuildingSentencesModule_PresenterFactory create(
            StarterLabBuildingSentencesModule module,
            Provider<StudyApi> studyApiProvider,
            Provider<RxBus> rxBusProvider,
            Provider<StarterLabBuildingSentencesView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocalStarterLabRepository>
                    localStarterLabRepositoryProvider) {
        return new StarterLabBuildingSentencesModule_PresenterFactory(
                module,
                studyApiProvider,
                rxBusProvider,
                viewProvider,
                rxSchedulersProvider,
                localStarterLabRepositoryProvider);
    }

    /**
     * Produces the same result as get() from ready-made arguments, for callers that resolve
     * dependencies themselves; a null module instance fails at the method call, and a null result
     * fails at the check.
     */
    public static StarterLabBuildingSentencesPresenter proxyPresenter(
            StarterLabBuildingSentencesModule instance,
            StudyApi studyApi,
            RxBus rxBus,
            StarterLabBuildingSentencesView view,
            RxSchedulers rxSchedulers,
            LocalStarterLabRepository localStarterLabRepository) {
        return Preconditions.checkNotNull(
                instance.presenter(
                        studyApi,
                        rxBus,
                        view,
                        rxSchedulers,
                        localStarterLabRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Builds the comprehension presenter by calling the module's presenter method with values from six
 * providers: study repository, bus, view, schedulers, local starter-lab repository and offline
 * welcome-data repository. get() resolves the providers in that order each time it runs and does
 * not cache, so DaggerComprehensionViewComponent wraps this factory in DoubleCheck to keep one
 * presenter per component. proxyPresenter takes already-resolved values instead. Both paths turn a
 * null from the module into an exception.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComprehensionViewModule_PresenterFactory
        implements
        Factory<StarterLabComprehensionPresenter> {
    private final ComprehensionViewModule module;

    /**
     * Supplies a StudyRepository, while the building-sentences presenter factory takes a StudyApi
     * at this position.
     */
    private final Provider<StudyRepository> studyRepoProvider;

    private final Provider<RxBus> rxBusProvider;

    private final Provider<StarterLabComprehensionView> viewProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    private final Provider<LocalStarterLabRepository>
            localStarterLabRepositoryProvider;

    /**
     * DaggerComprehensionViewComponent fills this provider from the app component's
     * welcomeDataRepository method.
     */
    private final Provider<OfflineWelcomeDataRepository>
            offlineWelcomeDataRepositoryProvider;

    public ComprehensionViewModule_PresenterFactory(
            ComprehensionViewModule module,
            Provider<StudyRepository> studyRepoProvider,
            Provider<RxBus> rxBusProvider,
            Provider<StarterLabComprehensionView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocalStarterLabRepository>
                    localStarterLabRepositoryProvider,
            Provider<OfflineWelcomeDataRepository>
                    offlineWelcomeDataRepositoryProvider) {
        this.module = module;
        this.studyRepoProvider = studyRepoProvider;
        this.rxBusProvider = rxBusProvider;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.localStarterLabRepositoryProvider =
                localStarterLabRepositoryProvider;
        this.offlineWelcomeDataRepositoryProvider =
                offlineWelcomeDataRepositoryProvider;
    }

    /**
     * The view provider is resolved here as well, so when this factory and the view factory are
     * both cached in one component, the presenter and the fragment receive the same view instance.
     */
    @Override
    public StarterLabComprehensionPresenter get() {
        // The six provider calls run left to right before the module is entered, so a failing
        // provider stops construction before module.presenter runs. The argument order must match
        // the module's presenter parameters.
        return Preconditions.checkNotNull(
                module.presenter(
                        studyRepoProvider.get(),
                        rxBusProvider.get(),
                        viewProvider.get(),
                        rxSchedulersProvider.get(),
                        localStarterLabRepositoryProvider.get(),
                        offlineWelcomeDataRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ComprehensionViewModule_PresenterFactory create(
            ComprehensionViewModule module,
            Provider<StudyRepository> studyRepoProvider,
            Provider<RxBus> rxBusProvider,
            Provider<StarterLabComprehensionView> viewProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<LocalStarterLabRepository>
                    localStarterLabRepositoryProvider,
            Provider<OfflineWelcomeDataRepository>
                    offlineWelcomeDataRepositoryProvider) {
        return new ComprehensionViewModule_PresenterFactory(
                module,
                studyRepoProvider,
                rxBusProvider,
                viewProvider,
                rxSchedulersProvider,
                localStarterLabRepositoryProvider,
                offlineWelcomeDataRepositoryProvider);
    }

    /**
     * Builds the presenter without providers; a null module instance fails at the call, and a null
     * result fails at the check.
     */
    public static StarterLabComprehensionPresenter proxyPresenter(
            ComprehensionViewModule instance,
            StudyRepository studyRepo,
            RxBus rxBus,
            StarterLabComprehensionView view,
            RxSchedulers rxSchedulers,
            LocalStarterLabRepository localStarterLabRepository,
            OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
        return Preconditions.checkNotNull(
                instance.presenter(
                        studyRepo,
                        rxBus,
                        view,
                        rxSchedulers,
                        localStarterLabRepository,
                        offlineWelcomeDataRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Produces a ClassResultDetailsPresenter from ClassResultDetailsModule.presenter, giving it a
 * view, RxSchedulers, a ResultsAndActivityRepository and an OfflineWelcomeDataRepository. The
 * constructor only stores the module and the four providers. get() resolves each provider at call
 * time, in parameter order, and builds a new presenter through the module on every call.
 * DaggerClassResultDetailsComponent wraps this factory in DoubleCheck, so an activity sees one
 * presenter per component. proxyPresenter is the path without providers, for callers that already
 * hold the four values.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassResultDetailsModule_PresenterFactory implements Factory<ClassResultDetailsPresenter> {
    private final ClassResultDetailsModule module;
    private final Provider<ClassResultDetailsView> viewProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<ResultsAndActivityRepository> resultsRepoProvider;
    private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

    public ClassResultDetailsModule_PresenterFactory(ClassResultDetailsModule module, Provider<ClassResultDetailsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ResultsAndActivityRepository> resultsRepoProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.resultsRepoProvider = resultsRepoProvider;
        this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    }

    @Override
    public ClassResultDetailsPresenter get() {
        // A null from the module becomes a NullPointerException with this message. An exception
        // thrown by any provider's get() propagates before the module is called.
        return Preconditions.checkNotNull(
                module.presenter(viewProvider.get(), rxSchedulersProvider.get(), resultsRepoProvider.get(), welcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The providers are captured by reference, so they must already be non-null and fully built
     * when create is called.
     */
    public static ClassResultDetailsModule_PresenterFactory create(ClassResultDetailsModule module, Provider<ClassResultDetailsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ResultsAndActivityRepository> resultsRepoProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
        return new ClassResultDetailsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, resultsRepoProvider, welcomeDataRepositoryProvider);
    }

    public static ClassResultDetailsPresenter proxyPresenter(ClassResultDetailsModule instance, ClassResultDetailsView view, RxSchedulers rxSchedulers, ResultsAndActivityRepository resultsRepo, OfflineWelcomeDataRepository welcomeDataRepository) {
        return Preconditions.checkNotNull(
                instance.presenter(view, rxSchedulers, resultsRepo, welcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}

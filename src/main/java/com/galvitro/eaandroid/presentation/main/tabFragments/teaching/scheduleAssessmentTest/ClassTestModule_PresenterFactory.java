package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest;

import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassTestModule_PresenterFactory implements Factory<ClassTestPresenter> {
    /**
     * Module whose presenter method does the actual construction; this factory only gathers its
     * arguments.
     */
    private final ClassTestModule module;

    /**
     * The six providers here map one to one, in declaration order, to the parameters of
     * module.presenter.
     */
    private final Provider<ClassTestView> viewProvider;
    private final Provider<AssessmentApi> assessmentApiProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<ClassTestRepository> classTestRepoProvider;
    private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

    public ClassTestModule_PresenterFactory(
            ClassTestModule module,
            Provider<ClassTestView> viewProvider,
            Provider<AssessmentApi> assessmentApiProvider,
            Provider<RxBus> rxBusProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<ClassTestRepository> classTestRepoProvider,
            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.assessmentApiProvider = assessmentApiProvider;
        this.rxBusProvider = rxBusProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.classTestRepoProvider = classTestRepoProvider;
        this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    }

    @Override
    public ClassTestPresenter get() {
        // All six providers are read on every call, in argument order, and nothing is cached here.
        // The DoubleCheck wrapper in DaggerClassTestComponent is what turns the result into one
        // shared instance. A null from module.presenter becomes a NullPointerException with this
        // message.
        return Preconditions
                .checkNotNull(
                        module.presenter(
                                viewProvider.get(),
                                assessmentApiProvider.get(),
                                rxBusProvider.get(),
                                rxSchedulersProvider.get(),
                                classTestRepoProvider.get(),
                                welcomeDataRepositoryProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Uses the same argument order as the constructor and adds no checks. A null provider is
     * accepted here and only fails with a NullPointerException when get calls it.
     */
    public static ClassTestModule_PresenterFactory create(
            ClassTestModule module,
            Provider<ClassTestView> viewProvider,
            Provider<AssessmentApi> assessmentApiProvider,
            Provider<RxBus> rxBusProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<ClassTestRepository> classTestRepoProvider,
            Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
        return new ClassTestModule_PresenterFactory(
                module,
                viewProvider,
                assessmentApiProvider,
                rxBusProvider,
                rxSchedulersProvider,
                classTestRepoProvider,
                welcomeDataRepositoryProvider);
    }

    /**
     * Takes resolved values instead of providers. Only the returned presenter is null-checked, so
     * null arguments reach module.presenter as they are.
     */
    public static ClassTestPresenter proxyPresenter(
            ClassTestModule instance,
            ClassTestView view,
            AssessmentApi assessmentApi,
            RxBus rxBus,
            RxSchedulers rxSchedulers,
            ClassTestRepository classTestRepo,
            OfflineWelcomeDataRepository welcomeDataRepository) {
        return Preconditions
                .checkNotNull(
                        instance
                                .presenter(view,
                                        assessmentApi,
                                        rxBus,
                                        rxSchedulers,
                                        classTestRepo,
                                        welcomeDataRepository),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}

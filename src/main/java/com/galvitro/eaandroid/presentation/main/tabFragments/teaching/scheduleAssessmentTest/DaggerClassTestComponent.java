package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.AssessmentApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassTestComponent implements ClassTestComponent {
    /**
     * Memoised by DoubleCheck, so the fragment and the presenter factory get the same view object
     * from this component.
     */
    private Provider<ClassTestView> viewProvider;

    /**
     * This field and the four after it each forward to one AppComponent accessor on every get.
     * There is no caching at this level.
     */
    private AssessmentApiProvider assessmentApiProvider;

    private RxBusProvider rxBusProvider;

    private RxSchedulersProvider rxSchedulersProvider;

    private ClassTestRepositoryProvider classTestRepositoryProvider;

    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    /**
     * Wrapped in DoubleCheck, so the presenter and its six dependencies are resolved only on the
     * first get. Later injections from the same component reuse that presenter.
     */
    private Provider<ClassTestPresenter> presenterProvider;

    /**
     * Instances come only from Builder.build, which has already ensured that both the module and
     * the AppComponent are set.
     */
    private DaggerClassTestComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. viewProvider and the five AppComponent providers must be assigned before
     * presenterProvider, because ClassTestModule_PresenterFactory.create stores whatever
     * references they hold at that moment. Assigning them later would leave null providers inside
     * the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck caches the first view the module returns, so module.view runs at most once
        // per component.
        this.viewProvider =
                DoubleCheck.provider(
                        ClassTestModule_ViewFactory.create(builder.classTestModule));
        this.assessmentApiProvider =
                new AssessmentApiProvider(builder.appComponent);
        this.rxBusProvider = new RxBusProvider(builder.appComponent);
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.classTestRepositoryProvider =
                new ClassTestRepositoryProvider(builder.appComponent);
        this.welcomeDataRepositoryProvider =
                new WelcomeDataRepositoryProvider(builder.appComponent);
        // The presenter factory gets the memoised viewProvider, so the presenter is built with the
        // same view instance that is later injected into the fragment.
        this.presenterProvider =
                DoubleCheck.provider(
                        ClassTestModule_PresenterFactory.create(
                                builder.classTestModule,
                                viewProvider,
                                assessmentApiProvider,
                                rxBusProvider,
                                rxSchedulersProvider,
                                classTestRepositoryProvider,
                                welcomeDataRepositoryProvider));
    }

    @Override
    public void inject(ClassTestFragment fragment) {
        injectClassTestFragment(fragment);
    }

    private ClassTestFragment injectClassTestFragment(ClassTestFragment instance) {
        // The view is fetched first. When presenterProvider then builds the presenter for the
        // first time, it reuses that cached view instead of asking the module again.
        ClassTestFragment_MembersInjector.injectView(instance, viewProvider.get());
        ClassTestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Holds the two required inputs. Each setter rejects null at once and build rejects a missing
     * input, so no component is made with either one unset.
     */
    public static final class Builder {
        private ClassTestModule classTestModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Example: builder().classTestModule(m).build() without appComponent throws an
         * IllegalStateException whose message is AppComponent's canonical class name followed by "
         * must be set".
         */
        public ClassTestComponent build() {
            if (classTestModule == null) {
                throw new IllegalStateException(ClassTestModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerClassTestComponent(this);
        }

        /**
         * checkNotNull throws a NullPointerException at once for a null module. Calling the setter
         * again replaces the earlier value.
         */
        public Builder classTestModule(ClassTestModule classTestModule) {
            this.classTestModule = Preconditions.checkNotNull(classTestModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts one AppComponent accessor to Provider. get calls the accessor each time and throws a
     * NullPointerException with the message below if it returns null. The four classes after it
     * follow the same pattern for RxBus, RxSchedulers, ClassTestRepository and
     * OfflineWelcomeDataRepository.
     */
    private static class AssessmentApiProvider implements Provider<AssessmentApi> {
        private final AppComponent appComponent;

        AssessmentApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AssessmentApi get() {
            return Preconditions
                    .checkNotNull(appComponent.assessmentApi(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxBusProvider implements Provider<RxBus> {
        private final AppComponent appComponent;

        RxBusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxBus get() {
            return Preconditions
                    .checkNotNull(appComponent.rxBus(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions
                    .checkNotNull(appComponent.rxSchedulers(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ClassTestRepositoryProvider implements Provider<ClassTestRepository> {
        private final AppComponent appComponent;

        ClassTestRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ClassTestRepository get() {
            return Preconditions
                    .checkNotNull(appComponent.classTestRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Last of the pass-through providers. Because presenterProvider is memoised, the presenter
     * keeps whatever repository AppComponent returned when it was first built.
     */
    private static class WelcomeDataRepositoryProvider implements
            Provider<OfflineWelcomeDataRepository> {
        private final AppComponent appComponent;

        WelcomeDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfflineWelcomeDataRepository get() {
            return Preconditions
                    .checkNotNull(appComponent.welcomeDataRepository(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }
}

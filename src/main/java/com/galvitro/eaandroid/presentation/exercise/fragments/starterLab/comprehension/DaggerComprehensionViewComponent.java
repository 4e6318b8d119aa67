/*
 * Wires the comprehension fragment from a ComprehensionViewModule and an AppComponent supplied
 * through its builder, turning them into providers once at construction and then setting the
 * fragment's presenter and view. Five small nested providers forward to AppComponent methods and
 * reject null, so app-wide objects are fetched on demand rather than at build time. The view and
 * presenter providers are wrapped in DoubleCheck, so within one component every injection returns
 * the same view and the same presenter, and the presenter is built with that same view. Both
 * builder inputs must be set before build(), which checks them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComprehensionViewComponent
        implements
        ComprehensionViewComponent {
    /**
     * DoubleCheck caches this provider in initialize: the first injection builds the presenter,
     * and later injections reuse it.
     */
    private Provider<StarterLabComprehensionPresenter> presenterProvider;

    private StudyRepoProvider studyRepoProvider;

    private RxBusProvider rxBusProvider;

    private Provider<StarterLabComprehensionView> viewProvider;

    private RxSchedulersProvider rxSchedulersProvider;

    private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    /**
     * Reachable only from Builder.build, which has already checked that both inputs are set.
     */
    private DaggerComprehensionViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the presenter factory takes the other providers as arguments, so all of
     * them are assigned before presenterProvider. Building presenterProvider first would pass
     * still-null fields into the factory.
     */
    private void initialize(final Builder builder) {
        this.studyRepoProvider =
                new StudyRepoProvider(builder.appComponent);
        this.rxBusProvider = new RxBusProvider(builder.appComponent);
        // DoubleCheck keeps one view for this component, so the view given to the fragment and the
        // view passed to the presenter are the same object.
        this.viewProvider =
                DoubleCheck.provider(
                        ComprehensionViewModule_ViewFactory.create(builder
                                .comprehensionViewModule));
        this.rxSchedulersProvider =
                new RxSchedulersProvider(builder.appComponent);
        this.localStarterLabRepositoryProvider =
                new LocalStarterLabRepositoryProvider(builder.appComponent);
        this.welcomeDataRepositoryProvider =
                new WelcomeDataRepositoryProvider(builder.appComponent);
        // Nothing is constructed yet; the module's presenter method first runs on the first
        // presenterProvider.get().
        this.presenterProvider =
                DoubleCheck.provider(
                        ComprehensionViewModule_PresenterFactory.create(
                                builder.comprehensionViewModule,
                                studyRepoProvider,
                                rxBusProvider,
                                viewProvider,
                                rxSchedulersProvider,
                                localStarterLabRepositoryProvider,
                                welcomeDataRepositoryProvider));
    }

    /**
     * Each call assigns the cached presenter and view, so injecting two fragments with one
     * component gives both the same pair.
     */
    @Override
    public void inject(
            StarterLabBoosterComprehensionFragment fragment) {
        injectStarterLabBoosterComprehensionFragment(fragment);
    }

    private StarterLabBoosterComprehensionFragment
    injectStarterLabBoosterComprehensionFragment(
            StarterLabBoosterComprehensionFragment instance) {
        // Resolving the presenter first also resolves and caches the view; the next statement then
        // receives that cached view.
        StarterLabBoosterComprehensionFragment_MembersInjector
                .injectPresenterStarterLab(instance, presenterProvider.get());
        StarterLabBoosterComprehensionFragment_MembersInjector
                .injectViewStarterLab(instance, viewProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs. The setters reject null at once, and build() rejects any
     * input left unset, naming the missing class in the message.
     */
    public static final class Builder {
        private ComprehensionViewModule comprehensionViewModule;

        private AppComponent appComponent;

        private Builder() {}

        public ComprehensionViewComponent build() {
            // Example: builder().appComponent(app).build() without a module throws
            // IllegalStateException naming ComprehensionViewModule, before the app component is
            // checked.
            if (comprehensionViewModule == null) {
                throw new IllegalStateException(ComprehensionViewModule.class
                        .getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class
                        .getCanonicalName() + " must be set");
            }
            return new DaggerComprehensionViewComponent(this);
        }

        public Builder comprehensionViewModule(
                ComprehensionViewModule comprehensionViewModule) {
            this.comprehensionViewModule = Preconditions
                    .checkNotNull(comprehensionViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Calls appComponent.studyRepo() on every get() and caches nothing; the other four nested
     * providers follow the same pattern for their own AppComponent methods.
     */
    private static class StudyRepoProvider
            implements
            Provider<StudyRepository> {
        private final AppComponent appComponent;

        StudyRepoProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Whether the same repository comes back each time is up to AppComponent; a null return
         * throws NullPointerException with this message.
         */
        @Override
        public StudyRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.studyRepo(),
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
                    .checkNotNull(
                            appComponent.rxBus(),
                            "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxSchedulersProvider
            implements
            Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(
                    appComponent.rxSchedulers(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalStarterLabRepositoryProvider
            implements
            Provider<LocalStarterLabRepository> {
        private final AppComponent appComponent;

        LocalStarterLabRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalStarterLabRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.localStarterLabRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WelcomeDataRepositoryProvider
            implements
            Provider<OfflineWelcomeDataRepository> {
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
}

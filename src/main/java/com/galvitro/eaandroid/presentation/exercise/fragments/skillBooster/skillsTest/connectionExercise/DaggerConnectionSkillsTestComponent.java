/*
 * Wires a connection skills test fragment to its presenter and view. The builder collects a module
 * and the app-wide component, and initialize chains providers so that the presenter factory takes
 * the view from the module and the schedulers and repositories from the app component. Both the
 * view and the presenter sit behind caching providers, so every inject call on one component
 * instance hands out the same pair. build throws unless both inputs are set, so initialize never
 * runs with a null module or app component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConnectionSkillsTestComponent implements ConnectionSkillsTestComponent {
    /**
     * A caching view provider that is also handed to the presenter factory, so the presenter and
     * the fragment hold one and the same view object.
     */
    private Provider<ConnectionSkillsTestView> viewProvider;
    private RxSchedulersProvider rxSchedulersProvider;
    private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
    private OfflineWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
    private Provider<ConnectionSkillsTestPresenter> presenterProvider;

    private DaggerConnectionSkillsTestComponent(Builder builder) {
        initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * The view provider has to be assigned before the presenter factory is created, because create
     * stores the provider reference it is given; if the order were swapped, the factory would keep
     * a null provider.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = DoubleCheck.provider(ConnectionSkillsTestModule_ViewFactory.create(builder.connectionSkillsTestModule));
        // These three wrappers do not cache and call the app component on each get. In this class
        // they are read only by the cached presenter factory, so each is consulted at most once
        // per component.
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.skillBoosterRepositoryProvider = new LocalSkillBoosterRepositoryProvider(builder.appComponent);
        this.welcomeDataRepositoryProvider = new OfflineWelcomeDataRepositoryProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(ConnectionSkillsTestModule_PresenterFactory.create(builder.connectionSkillsTestModule, viewProvider, rxSchedulersProvider, skillBoosterRepositoryProvider, welcomeDataRepositoryProvider));
    }

    @Override
    public void inject(ConnectionSkillsTestFragment activity) {
        injectConnectionSkillsTestFragment(activity);
    }

    /**
     * The presenter is fetched first, and creating it pulls the view from the caching view
     * provider, so the later viewProvider.get() returns that same object. For example, the first
     * inject builds view V and presenter P(V) and gives the fragment P and V; a second fragment
     * injected by the same component receives the same P and V.
     */
    private ConnectionSkillsTestFragment injectConnectionSkillsTestFragment(ConnectionSkillsTestFragment instance) {
        ConnectionSkillsTestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        ConnectionSkillsTestFragment_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static final class Builder {
        private ConnectionSkillsTestModule connectionSkillsTestModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public ConnectionSkillsTestComponent build() {
            // The checks run in this order, so when both inputs are missing, the error names only
            // the module.
            if (connectionSkillsTestModule == null) {
                throw new IllegalStateException(com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.ConnectionSkillsTestModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerConnectionSkillsTestComponent(this);
        }

        public Builder connectionSkillsTestModule(ConnectionSkillsTestModule connectionSkillsTestModule) {
            // A null argument fails here with a NullPointerException instead of waiting for build;
            // build's own check only catches a setter that was never called.
            this.connectionSkillsTestModule = Preconditions.checkNotNull(connectionSkillsTestModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the app component's rxSchedulers method to a Provider and throws a
     * NullPointerException if it returns null. The two repository providers below follow the same
     * pattern for their own component methods.
     */
    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalSkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
        private final AppComponent appComponent;

        LocalSkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalSkillBoosterRepository get() {
            return Preconditions.checkNotNull(appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class OfflineWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
        private final AppComponent appComponent;

        OfflineWelcomeDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfflineWelcomeDataRepository get() {
            return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

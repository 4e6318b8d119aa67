/*
 * Builds and injects the skill booster badges screen. Builder collects a
 * SkillBoosterBadgesFragmentModule and an AppComponent, and build checks that both are set.
 * initialize then wires the presenter factory to the view provider and to three providers that
 * read RxSchedulers and two repositories from AppComponent. inject writes the presenter and the
 * view into a SkillBoosterBadgesFragment. The view and presenter providers are wrapped by
 * DoubleCheck, so each component instance creates at most one of each and hands the same ones to
 * every fragment it injects.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillBoosterBadgesComponent implements SkillBoosterBadgesComponent {
    private RxSchedulersProvider rxSchedulersProvider;
    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
    private LocalDashboardRepositoryProvider localDashboardRepositoryProvider;
    private Provider<SkillBoosterBadgesView> viewProvider;
    private Provider<SkillBoosterBadgesPresenter> presenterProvider;

    private DaggerSkillBoosterBadgesComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The view provider is created first because the presenter factory below takes it as an
        // input. Since it is DoubleCheck-wrapped, the view the presenter receives is the same
        // object later placed in the fragment's boosterView field.
        this.viewProvider = DoubleCheck.provider(SkillBoosterBadgesFragmentModule_ViewFactory.create(builder.skillBoosterBadgesFragmentModule));
        // These three providers are not cached: each get asks AppComponent again, so any reuse of
        // schedulers and repositories is up to AppComponent.
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
        this.localDashboardRepositoryProvider = new LocalDashboardRepositoryProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(SkillBoosterBadgesFragmentModule_PresenterFactory.create(builder.skillBoosterBadgesFragmentModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, localDashboardRepositoryProvider));
    }


    @Override
    public void inject(SkillBoosterBadgesFragment activity) {
        injectSkillBoosterBadgesFragment(activity);
    }

    private SkillBoosterBadgesFragment injectSkillBoosterBadgesFragment(SkillBoosterBadgesFragment instance) {
        // presenterProvider.get runs first and, through the presenter factory, also creates the
        // cached view; the following viewProvider.get returns that same view.
        SkillBoosterBadgesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        SkillBoosterBadgesFragment_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static final class Builder {
        private SkillBoosterBadgesFragmentModule skillBoosterBadgesFragmentModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs must be supplied before build. A missing one throws IllegalStateException
         * naming the absent type, while passing null to a setter fails earlier in
         * Preconditions.checkNotNull.
         */
        public SkillBoosterBadgesComponent build() {
            if (skillBoosterBadgesFragmentModule == null) {
                throw new IllegalStateException(SkillBoosterBadgesFragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSkillBoosterBadgesComponent(this);
        }

        public Builder skillBoosterBadgesFragmentModule(SkillBoosterBadgesFragmentModule skillBoosterBadgesFragmentModule) {
            this.skillBoosterBadgesFragmentModule = Preconditions.checkNotNull(skillBoosterBadgesFragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts one AppComponent accessor to a Provider so the presenter factory can take it like any
     * other dependency; the two repository providers below do the same.
     */
    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            // A null from AppComponent is rejected here with a NullPointerException carrying this
            // message, at the moment the presenter is built.
            return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
        private final AppComponent appComponent;

        WelcomeDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfflineWelcomeDataRepository get() {
            return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalDashboardRepositoryProvider implements Provider<LocalDashboardRepository> {
        private final AppComponent appComponent;

        LocalDashboardRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalDashboardRepository get() {
            return Preconditions.checkNotNull(appComponent.localDashboardRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

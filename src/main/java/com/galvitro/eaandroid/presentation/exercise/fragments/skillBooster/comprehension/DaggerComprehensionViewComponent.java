/*
 * Builds the object graph for SkillBoosterComprehensionFragment. A Builder collects an
 * AppComponent and a ComprehensionViewModule, the constructor wires one Provider per dependency,
 * and inject() writes a presenter and a view into the fragment. Seven dependencies come from
 * AppComponent through small adapter classes that call it again on each get(). The view and
 * presenter are made by module factories and wrapped in DoubleCheck, so one component hands out a
 * single view and a single presenter across all its inject calls. The presenter factory receives
 * the cached view provider along with the AppComponent adapters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComprehensionViewComponent
    implements ComprehensionViewComponent
{
    /**
     * Wrapped in DoubleCheck, so the first get() calls the module once and later calls return that
     * same view. This cached provider is also handed to the presenter factory.
     */
    private Provider<ComprehensionView> viewProvider;

    /**
     * Cached the same way, so every inject on this component receives the same presenter instance.
     */
    private Provider<ComprehensionPresenter> presenterProvider;

    /**
     * This adapter and the others below are not cached: each get() asks the AppComponent again, so
     * whether a value is shared depends on AppComponent.
     */
    private StudyApiProvider studyApiProvider;

    private RxSchedulersProvider rxSchedulersProvider;

    private RxBusProvider rxBusProvider;

    private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

    private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

    /**
     * Private so the only way in is Builder.build(), which has already checked that both inputs
     * are present.
     */
    private DaggerComprehensionViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: viewProvider and the AppComponent adapters must be assigned before
     * presenterProvider, because create() receives the field values as they are at that moment. A
     * field still null there would stay null inside the factory.
     */
    private void initialize(final Builder builder) {

        this.studyApiProvider = new StudyApiProvider(builder.appComponent);

        this.viewProvider = DoubleCheck.provider(ComprehensionViewModule_ViewFactory.create(builder.comprehensionViewModule));

        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

        this.rxBusProvider = new RxBusProvider(builder.appComponent);

        this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);

        this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

        this.visualSkillBoosterRepositoryProvider = new VisualSkillBoosterRepositoryProvider(
            builder.appComponent);

        this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);

        // Because of DoubleCheck, no presenter exists until the first inject call asks for one.
        this.presenterProvider = DoubleCheck.provider(ComprehensionViewModule_PresenterFactory.create(
            builder.comprehensionViewModule,
            studyApiProvider,
            viewProvider,
            rxSchedulersProvider,
            rxBusProvider,
            skillBoosterRepositoryProvider,
            welcomeDataRepositoryProvider,
            visualSkillBoosterRepositoryProvider,
            mediaLocalRepositoryProvider));
    }

    @Override
    public void inject(SkillBoosterComprehensionFragment activity) {
        injectSkillBoosterComprehensionFragment(activity);
    }

    private SkillBoosterComprehensionFragment injectSkillBoosterComprehensionFragment(
        SkillBoosterComprehensionFragment instance) {
        // The presenter is resolved first, then the view; both come from cached providers, so
        // calling inject twice on the same component, even for two fragments, gives them the same
        // presenter and view objects.
        SkillBoosterComprehensionFragment_MembersInjector.injectPresenter(
            instance, presenterProvider.get());
        SkillBoosterComprehensionFragment_MembersInjector.injectView(instance, viewProvider.get());
        // The returned instance is ignored by inject(); the fragment is filled in place.
        return instance;
    }

    /**
     * Collects the two required inputs. Setters may be called in any order and again to replace a
     * value, but each rejects null at once with a NullPointerException.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private ComprehensionViewModule comprehensionViewModule;

        private Builder() {
        }

        /**
         * Checks the module before the AppComponent, so if both are missing the exception names
         * ComprehensionViewModule. The builder itself is passed to the constructor, which reads
         * its fields directly.
         */
        public ComprehensionViewComponent build() {
            if (comprehensionViewModule == null) {
                throw new IllegalStateException(ComprehensionViewModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerComprehensionViewComponent(this);
        }

        public Builder comprehensionViewModule(ComprehensionViewModule comprehensionViewModule) {
            this.comprehensionViewModule = Preconditions.checkNotNull(comprehensionViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts one AppComponent method to Provider. The null check turns a null from AppComponent
     * into a NullPointerException at the point of use rather than later inside the presenter. The
     * other adapter classes below follow the same pattern for their own methods.
     */
    private static class StudyApiProvider implements Provider<StudyApi> {
        private final AppComponent appComponent;

        StudyApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StudyApi get() {
            return Preconditions.checkNotNull(
                appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(
                appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxBusProvider implements Provider<RxBus> {
        private final AppComponent appComponent;

        RxBusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxBus get() {
            return Preconditions.checkNotNull(
                appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SkillBoosterRepositoryProvider
            implements Provider<LocalSkillBoosterRepository> {
        private final AppComponent appComponent;

        SkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalSkillBoosterRepository get() {
            return Preconditions.checkNotNull(
                appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WelcomeDataRepositoryProvider
            implements Provider<OfflineWelcomeDataRepository> {
        private final AppComponent appComponent;

        WelcomeDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfflineWelcomeDataRepository get() {
            return Preconditions.checkNotNull(
                appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class VisualSkillBoosterRepositoryProvider
            implements Provider<VisualSkillBoosterRepository> {
        private final AppComponent appComponent;

        VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VisualSkillBoosterRepository get() {
            return Preconditions.checkNotNull(
                appComponent.visualSkillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MediaLocalRepositoryProvider
            implements Provider<MediaLocalRepository> {
        private final AppComponent appComponent;

        MediaLocalRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MediaLocalRepository get() {
            return Preconditions.checkNotNull(
                appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

/*
 * Builds the object graph for VisualTrackingFragment. A Builder collects a VisualTrackingModule
 * and an AppComponent, the private constructor wires every provider once, and inject() fills the
 * fragment's presenter and view fields. The view and presenter providers are wrapped in
 * DoubleCheck, so each component instance creates them at most once, and the presenter receives
 * the same view object the fragment gets. The seven AppComponent-backed providers keep no cache:
 * every get() asks the AppComponent again. Callers must go through build() before inject(),
 * because the constructor is private.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualTrackingComponent implements VisualTrackingComponent {
    private ContextProvider contextProvider;

    private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;

    /**
     * Caching provider: after the first get(), every later call on this component returns the same
     * presenter.
     */
    private Provider<VisualTrackingPresenter> presenterProvider;

    private RxBusProvider rxBusProvider;

    private RxSchedulersProvider rxSchedulersProvider;

    private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;

    private StudyApiProvider studyApiProvider;

    /**
     * Shared by presenterProvider and inject(), so both consumers see one view object for the
     * lifetime of this component.
     */
    private Provider<VisualTrackingView> viewProvider;

    private VisualSkillBoosterRepositoryProvider visualSkillBoosterRepositoryProvider;

    private DaggerVisualTrackingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. viewProvider and the seven AppComponent providers are passed by value
     * into the presenter factory, so they must all be assigned before presenterProvider is built.
     * Assigning them afterwards would hand the factory null references that fail on the first
     * presenter request.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = DoubleCheck.provider(VisualTrackingModule_ViewFactory.create(builder.visualTrackingModule));
        // These wrappers only store the AppComponent and fetch nothing from it until get() is
        // called, so building the component does not touch any app-level objects.
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.rxBusProvider = new RxBusProvider(builder.appComponent);
        this.studyApiProvider = new StudyApiProvider(builder.appComponent);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
        this.visualSkillBoosterRepositoryProvider = new VisualSkillBoosterRepositoryProvider(builder.appComponent);
        this.skillBoosterRepositoryProvider = new LocalSkillBoosterRepositoryProvider(builder.appComponent);
        // Arguments follow the factory constructor's order: view, schedulers, bus, API, context,
        // media repository, visual repository, local repository. Every type differs, so a
        // misordered argument fails to compile.
        this.presenterProvider = DoubleCheck.provider(VisualTrackingModule_PresenterFactory.create(builder.visualTrackingModule, this.viewProvider, this.rxSchedulersProvider, this.rxBusProvider, this.studyApiProvider, this.contextProvider, this.mediaLocalRepositoryProvider, this.visualSkillBoosterRepositoryProvider, this.skillBoosterRepositoryProvider));
    }

    @Override
    public void inject(VisualTrackingFragment activity) {
        // The helper's return value is dropped; the fragment is changed in place.
        injectVisualTrackingFragment(activity);
    }

    private VisualTrackingFragment injectVisualTrackingFragment(VisualTrackingFragment instance) {
        // The presenter is resolved first. On the first call, resolving it also pulls
        // viewProvider, so the view is created during this step and the next line receives the
        // cached instance.
        VisualTrackingFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
        VisualTrackingFragment_MembersInjector.injectView(instance, this.viewProvider.get());
        return instance;
    }

    /**
     * Each nested provider adapts one AppComponent accessor to Provider. If the accessor returns
     * null, the provider throws NullPointerException with the given message instead of injecting
     * null.
     */
    private static class VisualSkillBoosterRepositoryProvider implements Provider<VisualSkillBoosterRepository> {
        private final AppComponent appComponent;

        VisualSkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VisualSkillBoosterRepository get() {
            return Preconditions.checkNotNull(this.appComponent.visualSkillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StudyApiProvider implements Provider<StudyApi> {
        private final AppComponent appComponent;

        StudyApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StudyApi get() {
            return Preconditions.checkNotNull(this.appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalSkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
        private final AppComponent appComponent;

        LocalSkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalSkillBoosterRepository get() {
            return Preconditions.checkNotNull(this.appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNull(this.appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxBusProvider implements Provider<RxBus> {
        private final AppComponent appComponent;

        RxBusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxBus get() {
            return Preconditions.checkNotNull(this.appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MediaLocalRepositoryProvider implements Provider<MediaLocalRepository> {
        private final AppComponent appComponent;

        MediaLocalRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MediaLocalRepository get() {
            return Preconditions.checkNotNull(this.appComponent.mediaLocalRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.appComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs. The setters can be called in any order and repeated; the
     * last value set wins.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private VisualTrackingModule visualTrackingModule;

        private Builder() {}

        /**
         * The module is checked before the AppComponent, so with both missing the exception names
         * VisualTrackingModule. Failing with IllegalStateException avoids building a partly wired
         * graph.
         */
        public VisualTrackingComponent build() {
            if (this.visualTrackingModule == null) {
                throw new IllegalStateException(VisualTrackingModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerVisualTrackingComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        public Builder visualTrackingModule(VisualTrackingModule visualTrackingModule) {
            // Null is rejected here with NullPointerException, so build() can only see null when
            // this setter was never called.
            this.visualTrackingModule = Preconditions.checkNotNull(visualTrackingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

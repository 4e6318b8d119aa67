/*
 * Wires a SkillBoosterTranscriptFocusFragment to its presenter and view with Dagger. A Builder
 * collects a TranscriptFocusModule and an AppComponent, and initialize turns them into providers.
 * The app-level services are fetched from the AppComponent on every request. The view and the
 * presenter are wrapped in DoubleCheck, so each component instance creates them once and then
 * reuses them. inject reads both cached objects and stores them on the fragment, so the presenter
 * and the fragment hold the same view instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTranscriptFocusComponent implements TranscriptFocusComponent {
    /**
     * Cached per component; built by the module from the six providers below on its first
     * successful get.
     */
    private Provider<TranscriptFocusPresenter> presenterProvider;
    private RxBusProvider rxBusProvider;
    private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
    private StudyApiProvider studyApiProvider;
    /**
     * Cached per component, so the fragment and the presenter receive one shared view object.
     */
    private Provider<TranscriptFocusView> viewProvider;
    private RxSchedulersProvider rxSchedulersProvider;
    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    /**
     * Private so instances come only from Builder.build, which has already checked that both
     * inputs are set.
     */
    private DaggerTranscriptFocusComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The app-level providers hold only the AppComponent and delegate on every get, so this
        // component does not cache these services.
        this.studyApiProvider = new StudyApiProvider(builder.appComponent);
        this.rxBusProvider = new RxBusProvider(builder.appComponent);
        // DoubleCheck memoizes the module's view() result, so repeated gets return the same
        // object.
        this.viewProvider = DoubleCheck.provider(TranscriptFocusModule_ViewFactory.create(builder.transcriptFocusModule));
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
        this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
        // Built last because it needs all six providers above. The first successful get runs
        // module.presenter, and later gets reuse that presenter.
        this.presenterProvider = DoubleCheck.provider(TranscriptFocusModule_PresenterFactory.create(builder.transcriptFocusModule, this.studyApiProvider, this.rxBusProvider, this.viewProvider, this.rxSchedulersProvider, this.skillBoosterRepositoryProvider, this.welcomeDataRepositoryProvider));
    }

    /**
     * Calling this for several fragments on the same component gives them the same presenter and
     * view, because both providers are cached.
     */
    @Override
    public void inject(SkillBoosterTranscriptFocusFragment skillBoosterTranscriptFocusFragment) {
        injectSkillBoosterTranscriptFocusFragment(skillBoosterTranscriptFocusFragment);
    }

    /**
     * The presenter is fetched first. Creating it already pulls the view through viewProvider, so
     * the view get that follows returns that same cached instance rather than a new one.
     */
    private SkillBoosterTranscriptFocusFragment injectSkillBoosterTranscriptFocusFragment(SkillBoosterTranscriptFocusFragment skillBoosterTranscriptFocusFragment) {
        SkillBoosterTranscriptFocusFragment_MembersInjector.injectPresenter(skillBoosterTranscriptFocusFragment, this.presenterProvider.get());
        SkillBoosterTranscriptFocusFragment_MembersInjector.injectView(skillBoosterTranscriptFocusFragment, this.viewProvider.get());
        return skillBoosterTranscriptFocusFragment;
    }

    /**
     * Both setters reject null at once through checkNotNull, which throws a NullPointerException;
     * build then rejects any input that was never set.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private TranscriptFocusModule transcriptFocusModule;

        private Builder() {
        }

        public Builder transcriptFocusModule(TranscriptFocusModule transcriptFocusModule) {
            this.transcriptFocusModule = Preconditions.checkNotNull(transcriptFocusModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so when both are missing the exception
         * names the module.
         */
        public TranscriptFocusComponent build() {
            if (this.transcriptFocusModule == null) {
                throw new IllegalStateException(TranscriptFocusModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerTranscriptFocusComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }
    }

    /**
     * Each of these small providers forwards get to the matching AppComponent method and turns a
     * null result into a NullPointerException carrying the message shown.
     */
    private static class RxBusProvider implements Provider<RxBus> {
        private final AppComponent appComponent;

        RxBusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public RxBus get() {
            return Preconditions.checkNotNull(this.appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxSchedulersProvider implements Provider<RxSchedulers> {
        private final AppComponent appComponent;

        RxSchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public RxSchedulers get() {
            return Preconditions.checkNotNull(this.appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
        private final AppComponent appComponent;

        SkillBoosterRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public LocalSkillBoosterRepository get() {
            return Preconditions.checkNotNull(this.appComponent.skillBoosterRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StudyApiProvider implements Provider<StudyApi> {
        private final AppComponent appComponent;

        StudyApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public StudyApi get() {
            return Preconditions.checkNotNull(this.appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
        private final AppComponent appComponent;

        WelcomeDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Follows the same pattern as the providers above. Nothing is cached here, so the
         * AppComponent alone decides whether the repository instance is shared.
         */
        public OfflineWelcomeDataRepository get() {
            return Preconditions.checkNotNull(this.appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

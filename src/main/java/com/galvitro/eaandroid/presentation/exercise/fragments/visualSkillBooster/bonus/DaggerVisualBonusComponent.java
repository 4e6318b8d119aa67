/*
 * Wires the visual bonus screen's fragment to its presenter and view by building both from a
 * VisualBonusModule and an AppComponent supplied through the Builder. build() refuses to create
 * the component unless both inputs were set, and initialize() then links the provider graph once.
 * Each injection pulls the presenter first, which builds the view on the way, then hands the
 * fragment the same view object. The view and presenter are cached per component, while the
 * services from AppComponent are fetched fresh through small adapter classes each time one is
 * requested.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVisualBonusComponent implements VisualBonusComponent{
    private ContextProvider contextProvider;
    private MediaLocalRepositoryProvider mediaLocalRepositoryProvider;
    /**
     * Both this field and viewProvider hold DoubleCheck wrappers, so each yields one instance for
     * the life of this component; the other provider fields are uncached adapters.
     */
    private Provider<VisualBonusPresenter> presenterProvider;
    private RxBusProvider rxBusProvider;
    private RxSchedulersProvider rxSchedulersProvider;
    private SkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
    private StudyApiProvider studyApiProvider;
    private Provider<VisualBonusView> viewProvider;
    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    private DaggerVisualBonusComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The view provider is cached and passed as-is into the presenter factory below, so the
        // presenter and the fragment end up holding the same view instance.
        this.viewProvider = DoubleCheck.provider(VisualBonusModule_ViewFactory.create(builder.visualBonusModule));
        // These adapters only forward to AppComponent; they are read once per component in
        // practice, because the presenter that consumes them is itself cached.
        this.rxBusProvider = new RxBusProvider(builder.appComponent);
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.skillBoosterRepositoryProvider = new SkillBoosterRepositoryProvider(builder.appComponent);
        this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
        this.mediaLocalRepositoryProvider = new MediaLocalRepositoryProvider(builder.appComponent);
        this.studyApiProvider = new StudyApiProvider(builder.appComponent);
        // The first get() builds the presenter by resolving each dependency once in the factory's
        // argument order; every later get(), including on repeated injections, returns that same
        // presenter.
        this.presenterProvider = DoubleCheck.provider(VisualBonusModule_PresenterFactory.create(builder.visualBonusModule, this.viewProvider, this.rxBusProvider, this.rxSchedulersProvider, this.contextProvider, this.skillBoosterRepositoryProvider, this.welcomeDataRepositoryProvider, this.mediaLocalRepositoryProvider, this.studyApiProvider));
    }

    @Override
    public void inject(VisualBonusFragment fragment) {
        // The returned fragment is ignored because injection changes the passed instance in place.
        injectVisualBonusFragment(fragment);
    }


    private VisualBonusFragment injectVisualBonusFragment(VisualBonusFragment instance) {
        // Presenter is resolved before the view, which already creates and caches the view, so the
        // next line receives that identical object rather than a new one.
        VisualBonusFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
        VisualBonusFragment_MembersInjector.injectView(instance, this.viewProvider.get());
        return instance;
    }

    /**
     * Each nested class of this shape adapts one AppComponent accessor to a Provider, and turns a
     * null result into a NullPointerException carrying the given message at the moment get() is
     * called.
     */
    private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
        private final AppComponent appComponent;

        WelcomeDataRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfflineWelcomeDataRepository get() {
            return Preconditions.checkNotNull(this.appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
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

    private static class SkillBoosterRepositoryProvider implements Provider<LocalSkillBoosterRepository> {
        private final AppComponent appComponent;

        SkillBoosterRepositoryProvider(AppComponent appComponent) {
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
     * Collects the two required inputs; both must be set through the fluent setters before build()
     * succeeds.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private VisualBonusModule visualBonusModule;

        private Builder() {
        }

        public VisualBonusComponent build() {
            // The module is checked before the app component, so when both are missing the
            // exception names VisualBonusModule only.
            if (this.visualBonusModule == null) {
                throw new IllegalStateException(VisualBonusModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerVisualBonusComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        public Builder visualBonusModule(VisualBonusModule visualBonusModule) {
            // A null argument fails here with a NullPointerException, not later inside build().
            this.visualBonusModule = Preconditions.checkNotNull(visualBonusModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

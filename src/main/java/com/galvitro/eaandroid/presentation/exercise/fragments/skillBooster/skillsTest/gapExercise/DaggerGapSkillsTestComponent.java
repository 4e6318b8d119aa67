/*
 * Wires a gap skills test fragment to its presenter and view. The builder collects a gap module
 * and the app-wide component, and initialize links five providers: the view comes from the module,
 * while the study API, event bus, schedulers and skill booster repository come from the app
 * component. The view and the presenter are each cached, so all inject calls on one component
 * instance give out the same presenter and view, and the presenter was built with that very view.
 * build refuses to create the component until both inputs are set.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGapSkillsTestComponent implements GapSkillsTestComponent {
    /**
     * A caching view provider that is shared with the presenter factory, so the view passed to the
     * presenter equals the one put in the fragment's gapView field.
     */
    private Provider<GapSkillsTestView> viewProvider;
    private StudyApiProvider studyApiProvider;
    private RxBusProvider rxBusProvider;
    private RxSchedulersProvider rxSchedulersProvider;
    private LocalSkillBoosterRepositoryProvider skillBoosterRepositoryProvider;
    private Provider<GapSkillsTestPresenter> presenterProvider;

    private DaggerGapSkillsTestComponent(Builder builder) {
        initialize(builder);
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters for one link only: viewProvider must be set before the presenter factory
     * captures it. The four app component wrappers only need to exist before that line.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = DoubleCheck.provider(GapSkillsTestModule_ViewFactory.create(builder.gapSkillsTestModule));
        // None of the four wrappers cache; each get goes back to the app component. They are read
        // only through the cached presenter factory, so each is asked at most once per component.
        this.studyApiProvider = new StudyApiProvider(builder.appComponent);
        this.rxBusProvider = new RxBusProvider(builder.appComponent);
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
        this.skillBoosterRepositoryProvider = new LocalSkillBoosterRepositoryProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(GapSkillsTestModule_PresenterFactory.create(builder.gapSkillsTestModule, viewProvider, studyApiProvider, rxBusProvider, rxSchedulersProvider, skillBoosterRepositoryProvider));
    }


    @Override
    public void inject(GapSkillsTestFragment activity) {
        injectGapSkillsTestFragment(activity);
    }

    /**
     * The presenter comes first, and building it reads the cached view, so the next line returns
     * the same view instead of a new one. A second inject on the same component skips both module
     * calls and reuses the stored presenter and view.
     */
    private GapSkillsTestFragment injectGapSkillsTestFragment(GapSkillsTestFragment instance) {
        GapSkillsTestFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        GapSkillsTestFragment_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static final class Builder {
        private GapSkillsTestModule gapSkillsTestModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public GapSkillsTestComponent build() {
            // The module is checked first, so with both inputs absent, the exception names the gap
            // module.
            if (gapSkillsTestModule == null) {
                throw new IllegalStateException(GapSkillsTestModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerGapSkillsTestComponent(this);
        }

        public Builder gapSkillsTestModule(GapSkillsTestModule gapSkillsTestModule) {
            // Null is refused at once with a NullPointerException; the checks in build only detect
            // a setter that was never called.
            this.gapSkillsTestModule = Preconditions.checkNotNull(gapSkillsTestModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each nested class adapts a single app component method to a Provider and throws a
     * NullPointerException with the shared message if that method returns null; they differ only
     * in which method they call.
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

    private static class StudyApiProvider implements Provider<StudyApi> {
        private final AppComponent appComponent;

        StudyApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StudyApi get() {
            return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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
    private static class RxBusProvider implements Provider<RxBus> {
        private final AppComponent appComponent;

        RxBusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxBus get() {
            return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

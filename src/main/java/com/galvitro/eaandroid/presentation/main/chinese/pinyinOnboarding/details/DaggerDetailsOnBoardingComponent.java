/*
 * Wires the pinyin onboarding details screen: the builder takes a DetailsOnBoardingModule and an
 * AppComponent, initialize turns them into providers, and inject sets a
 * DetailsOnBoardingActivity's presenter and view. The presenter depends on the pinyin lesson
 * repository, the offline welcome-data repository and RxSchedulers, each read from the
 * AppComponent through an adapter that queries it on every get(). The view and presenter providers
 * are memoized with DoubleCheck, so one component instance creates each once and the presenter is
 * given the same view that ends up in the activity.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.PinyinLessonRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDetailsOnBoardingComponent implements DetailsOnBoardingComponent {
    private Provider<DetailsOnBoardingPresenter> presenterProvider;

    private Provider<DetailsOnBoardingView> viewProvider;

    private PinyinLessonRepositoryProvider pinyinLessonRepositoryProvider;

    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

    private RxSchedulersProvider rxSchedulersProvider;

    private DaggerDetailsOnBoardingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Assigned first because the presenter factory created below captures this field's value;
        // if it were still null then, the presenter would be built without a usable view provider.
        this.viewProvider =
                DoubleCheck.provider(DetailsOnBoardingModule_ViewFactory.create(builder.detailsOnBoardingModule));

        this.pinyinLessonRepositoryProvider =
                new PinyinLessonRepositoryProvider(
                        builder.appComponent);
        this.welcomeDataRepositoryProvider =
                new WelcomeDataRepositoryProvider(
                        builder.appComponent);
        this.rxSchedulersProvider =
                new RxSchedulersProvider(
                        builder.appComponent);
        // Only wiring: the module's presenter method and the three AppComponent accessors run on
        // the first get(), inside inject, and later inject calls on this component reuse that
        // presenter.
        this.presenterProvider =
                DoubleCheck.provider(DetailsOnBoardingModule_PresenterFactory.create(
                        builder.detailsOnBoardingModule,
                        viewProvider,
                        pinyinLessonRepositoryProvider,
                        welcomeDataRepositoryProvider,
                        rxSchedulersProvider));
    }

    @Override
    public void inject(DetailsOnBoardingActivity detailsOnBoardingActivity) {
        injectDetailsOnBoardingActivity(detailsOnBoardingActivity);
    }

    private DetailsOnBoardingActivity injectDetailsOnBoardingActivity(
            DetailsOnBoardingActivity instance) {
        // Order matters only for creation: the presenter's first get() also builds the memoized
        // view, so the view line returns that same instance.
        DetailsOnBoardingActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        DetailsOnBoardingActivity_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static final class Builder {
        private DetailsOnBoardingModule detailsOnBoardingModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects a builder whose module or AppComponent was never set, with IllegalStateException
         * naming the missing type, before initialize can read a null field.
         */
        public DetailsOnBoardingComponent build() {
            if (detailsOnBoardingModule == null) {
                throw new IllegalStateException(DetailsOnBoardingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDetailsOnBoardingComponent(this);
        }

        /**
         * A null module is refused here with NullPointerException; setting it again keeps only the
         * last value.
         */
        public Builder detailsOnBoardingModule(DetailsOnBoardingModule detailsOnBoardingModule) {
            this.detailsOnBoardingModule = Preconditions.checkNotNull(detailsOnBoardingModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class PinyinLessonRepositoryProvider implements Provider<PinyinLessonRepository> {
        private final AppComponent appComponent;

        PinyinLessonRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PinyinLessonRepository get() {
            // A null repository from the AppComponent becomes a NullPointerException at get()
            // time, not at build.
            return Preconditions.checkNotNull(appComponent.pinyinLessonRepository(), "Cannot return null from a non-@Nullable component method");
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
}

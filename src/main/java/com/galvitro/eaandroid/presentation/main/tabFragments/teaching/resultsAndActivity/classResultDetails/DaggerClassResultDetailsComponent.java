/*
 * Wires the class-result-details screen: a Builder collects a ClassResultDetailsModule and an
 * AppComponent, initialize turns them into providers, and inject writes the presenter and view
 * into a ClassResultDetailsActivity. The view and presenter providers are wrapped in DoubleCheck,
 * so each component creates at most one of each and gives the same instances to every activity it
 * injects. The schedulers and both repositories come from the AppComponent through small
 * forwarding providers that cache nothing locally.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassResultDetailsComponent implements ClassResultDetailsComponent {
    private Provider<ClassResultDetailsView> viewProvider;
    private RxSchedulersProvider rxSchedulersProvider;
    private ResultsAndActivityRepositoryProvider resultsAndActivityRepositoryProvider;
    private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;
    private Provider<ClassResultDetailsPresenter> presenterProvider;

    private DaggerClassResultDetailsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(final Builder builder) {

        // Caching the view matters because the presenter factory below receives this same
        // provider. The view the presenter is built with and the view later stored in the activity
        // are therefore one object.
        this.viewProvider = DoubleCheck.provider(ClassResultDetailsModule_ViewFactory.create(builder.classResultDetailsModule));

        // These three forwarding providers call the AppComponent on each get(), so any sharing of
        // schedulers or repositories depends on the AppComponent.
        this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

        this.resultsAndActivityRepositoryProvider = new ResultsAndActivityRepositoryProvider(builder.appComponent);

        this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

        // This must run after the four providers above are assigned, because create captures their
        // current references. A null here would only show up when the presenter is first
        // requested.
        this.presenterProvider = DoubleCheck.provider(ClassResultDetailsModule_PresenterFactory.create(builder.classResultDetailsModule, viewProvider, rxSchedulersProvider, resultsAndActivityRepositoryProvider, welcomeDataRepositoryProvider));
    }

    @Override
    public void inject(ClassResultDetailsActivity activity) {
        injectClassResultDetailsActivity(activity);
    }

    private ClassResultDetailsActivity injectClassResultDetailsActivity(ClassResultDetailsActivity instance) {
        // Requesting the presenter first creates the view through the presenter factory, so the
        // viewProvider.get() that follows returns the cached view.
        ClassResultDetailsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        ClassResultDetailsActivity_MembersInjector.injectView(instance, viewProvider.get());
        return instance;
    }

    public static final class Builder {
        private ClassResultDetailsModule classResultDetailsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are required. A missing one throws IllegalStateException naming the absent
         * type, and no component is built.
         */
        public ClassResultDetailsComponent build() {
            if (classResultDetailsModule == null) {
                throw new IllegalStateException(ClassResultDetailsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerClassResultDetailsComponent(this);
        }

        public Builder classResultDetailsModule(ClassResultDetailsModule classResultDetailsModule) {
            // Passing null fails at once with a NullPointerException instead of waiting for
            // build().
            this.classResultDetailsModule = Preconditions.checkNotNull(classResultDetailsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Exposes AppComponent.rxSchedulers() as a Provider and turns a null return into a
     * NullPointerException. The two classes below do the same for the repositories.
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

    private static class ResultsAndActivityRepositoryProvider implements Provider<ResultsAndActivityRepository> {
        private final AppComponent appComponent;

        ResultsAndActivityRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResultsAndActivityRepository get() {
            return Preconditions.checkNotNull(appComponent.resultsAndActivityRepository(), "Cannot return null from a non-@Nullable component method");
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
}

/*
 * Writes the presenter and view fields of a ClassResultDetailsActivity, either from stored
 * providers through injectMembers or directly through the static setters. The fields are assigned
 * without any checks, so a null from a provider is stored as it is.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassResultDetailsActivity_MembersInjector implements MembersInjector<ClassResultDetailsActivity> {
    private final Provider<ClassResultDetailsPresenter> presenterProvider;
    private final Provider<ClassResultDetailsView> viewProvider;

    public ClassResultDetailsActivity_MembersInjector(Provider<ClassResultDetailsPresenter> presenterProvider, Provider<ClassResultDetailsView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ClassResultDetailsActivity> create(Provider<ClassResultDetailsPresenter> presenterProvider, Provider<ClassResultDetailsView> viewProvider) {
        return new ClassResultDetailsActivity_MembersInjector(
                presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(ClassResultDetailsActivity instance) {
        // The presenter is fetched before the view. When both providers are caching ones built on
        // the same view provider, as in DaggerClassResultDetailsComponent, the activity's view is
        // the same object the presenter was built with.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(ClassResultDetailsActivity instance, ClassResultDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(ClassResultDetailsActivity instance, ClassResultDetailsView view) {
        instance.view = view;
    }
}

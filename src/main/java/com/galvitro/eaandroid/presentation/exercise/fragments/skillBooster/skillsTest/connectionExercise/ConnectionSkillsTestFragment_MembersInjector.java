/*
 * Fills a connection skills test fragment's presenter and view fields from two providers.
 * injectMembers takes one value from each provider on every call, presenter first and then view,
 * and writes them straight into the fragment's fields. The static injectPresenter and injectView
 * helpers make the same assignments with values already in hand, which is how the component fills
 * a fragment without building an injector.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionSkillsTestFragment_MembersInjector implements MembersInjector<ConnectionSkillsTestFragment> {
    private final Provider<ConnectionSkillsTestPresenter> presenterProvider;
    private final Provider<ConnectionSkillsTestView> viewProvider;

    public ConnectionSkillsTestFragment_MembersInjector(Provider<ConnectionSkillsTestPresenter> presenterProvider, Provider<ConnectionSkillsTestView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ConnectionSkillsTestFragment> create(Provider<ConnectionSkillsTestPresenter> presenterProvider, Provider<ConnectionSkillsTestView> viewProvider) {
        return new ConnectionSkillsTestFragment_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(ConnectionSkillsTestFragment instance) {
        // Both providers are asked again on each call, so whether two fragments share a presenter
        // or view depends on whether the providers passed in cache their values.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(ConnectionSkillsTestFragment instance, ConnectionSkillsTestPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(ConnectionSkillsTestFragment instance, ConnectionSkillsTestView view) {
        instance.view = view;
    }
}

package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassTestFragment_MembersInjector implements MembersInjector<ClassTestFragment> {
    private final Provider<ClassTestView> viewProvider;

    private final Provider<ClassTestPresenter> presenterProvider;

    public ClassTestFragment_MembersInjector(
            Provider<ClassTestView> viewProvider,
            Provider<ClassTestPresenter> presenterProvider) {
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ClassTestFragment> create(
            Provider<ClassTestView> viewProvider,
            Provider<ClassTestPresenter> presenterProvider) {
        return new ClassTestFragment_MembersInjector(viewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ClassTestFragment instance) {
        // Both providers are asked anew on each call, so whether two fragments share objects
        // depends on the providers. A null value is stored without any check.
        injectView(instance, viewProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectView(ClassTestFragment instance, ClassTestView view) {
        instance.view = view;
    }

    public static void injectPresenter(ClassTestFragment instance, ClassTestPresenter presenter) {
        instance.presenter = presenter;
    }
}

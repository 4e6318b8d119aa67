/*
 * Fills the presenter and view fields of a VisualActivity from two Dagger providers. A caller gets
 * an injector from create, and then injectMembers pulls one value from each provider and assigns
 * it through the static helpers. Those helpers set the fields directly, so they can also be called
 * on their own with values that are already built.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualActivity_MembersInjector implements MembersInjector<VisualActivity> {
    private final Provider<VisualPresenter> presenterProvider;

    private final Provider<VisualView> viewProvider;

    public VisualActivity_MembersInjector(Provider<VisualPresenter> presenterProvider,
                                          Provider<VisualView> viewProvider) {

        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<VisualActivity> create(Provider<VisualPresenter> presenterProvider,
                                                         Provider<VisualView> viewProvider) {

        return new VisualActivity_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(VisualActivity instance) {

        // The presenter is assigned before the view, and each call to injectMembers asks both
        // providers again rather than reusing earlier values.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(VisualActivity instance, VisualPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(VisualActivity instance, VisualView view) {
        instance.view = view;
    }
}

/*
 * Assigns a VisualBonusFragment's presenter and view, either from two providers through
 * injectMembers or directly through the static setters that the component calls with values it has
 * already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualBonusFragment_MembersInjector implements MembersInjector<VisualBonusFragment> {
    private final Provider<VisualBonusPresenter> presenterProvider;
    private final Provider<VisualBonusView> viewProvider;

    public VisualBonusFragment_MembersInjector(Provider<VisualBonusPresenter> presenterProvider, Provider<VisualBonusView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<VisualBonusFragment> create(Provider<VisualBonusPresenter> presenterProvider, Provider<VisualBonusView> viewProvider) {
        return new VisualBonusFragment_MembersInjector(presenterProvider, viewProvider);
    }


    @Override
    public void injectMembers(VisualBonusFragment instance) {
        // Each get() is made separately; the presenter and the fragment share a view only when
        // viewProvider hands back a single instance, as the component's cached provider does.
        injectPresenter(instance, this.presenterProvider.get());
        injectView(instance, this.viewProvider.get());
    }

    public static void injectPresenter(VisualBonusFragment instance, VisualBonusPresenter presenter) {
        // Writes straight to the field, so presenter and visualBonusView in VisualBonusFragment
        // must stay accessible from this package.
        instance.presenter = presenter;
    }

    public static void injectView(VisualBonusFragment instance, VisualBonusView view) {
        instance.visualBonusView = view;
    }
}

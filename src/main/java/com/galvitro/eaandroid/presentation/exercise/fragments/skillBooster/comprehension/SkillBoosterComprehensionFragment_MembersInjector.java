/*
 * Fills the presenter and view fields of SkillBoosterComprehensionFragment.
 * DaggerComprehensionViewComponent calls the static injectPresenter and injectView methods with
 * values it has already resolved. The instance made by create() instead stores two providers and
 * resolves them in injectMembers.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterComprehensionFragment_MembersInjector
    implements MembersInjector<SkillBoosterComprehensionFragment> {
    private final Provider<ComprehensionPresenter> presenterProvider;

    private final Provider<ComprehensionView> viewProvider;

    public SkillBoosterComprehensionFragment_MembersInjector(
        Provider<ComprehensionPresenter> presenterProvider, 
        Provider<ComprehensionView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<SkillBoosterComprehensionFragment> create(
        Provider<ComprehensionPresenter> presenterProvider, 
        Provider<ComprehensionView> viewProvider) {
        return new SkillBoosterComprehensionFragment_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(SkillBoosterComprehensionFragment instance) {
        // The presenter is resolved and set before the view, matching the component's order. Each
        // get() may create a new object unless the providers passed in cache their values.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(
        SkillBoosterComprehensionFragment instance, ComprehensionPresenter presenter) {
        // Writes the field directly, so it must stay visible within this package.
        instance.presenter = presenter;
    }

    public static void injectView(
        SkillBoosterComprehensionFragment instance, ComprehensionView view) {
        instance.view = view;
    }
}

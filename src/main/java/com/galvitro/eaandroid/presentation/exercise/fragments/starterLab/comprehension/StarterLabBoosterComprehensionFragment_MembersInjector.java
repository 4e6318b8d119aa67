/*
 * Sets the comprehension fragment's presenterStarterLab and viewStarterLab fields from two
 * providers. injectMembers reads one value from each provider and hands it to the matching static
 * setter. DaggerComprehensionViewComponent bypasses injectMembers and calls the static setters
 * directly with values from its cached providers. The setters assign the fields directly, so those
 * fields must be visible from this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabBoosterComprehensionFragment_MembersInjector
        implements
        MembersInjector<StarterLabBoosterComprehensionFragment> {
    private final Provider<StarterLabComprehensionPresenter>
            presenterStarterLabProvider;

    private final Provider<StarterLabComprehensionView>
            viewStarterLabProvider;

    public StarterLabBoosterComprehensionFragment_MembersInjector(
            Provider<StarterLabComprehensionPresenter> presenterStarterLabProvider,
            Provider<StarterLabComprehensionView> viewStarterLabProvider) {
        this.presenterStarterLabProvider = presenterStarterLabProvider;
        this.viewStarterLabProvider = viewStarterLabProvider;
    }

    public static
    MembersInjector<StarterLabBoosterComprehensionFragment> create(
            Provider<StarterLabComprehensionPresenter> presenterStarterLabProvider,
            Provider<StarterLabComprehensionView> viewStarterLabProvider) {
        return new StarterLabBoosterComprehensionFragment_MembersInjector(
                presenterStarterLabProvider,
                viewStarterLabProvider);
    }

    /**
     * Sets the presenter first, then the view; when the providers are DoubleCheck-wrapped, both
     * values are the component's single instances.
     */
    @Override
    public void injectMembers(StarterLabBoosterComprehensionFragment instance) {
        injectPresenterStarterLab(instance, presenterStarterLabProvider.get());
        injectViewStarterLab(instance, viewStarterLabProvider.get());
    }

    /**
     * Replaces any presenter already in the field, so injecting twice keeps only the latest value.
     */
    public static void injectPresenterStarterLab(
            StarterLabBoosterComprehensionFragment instance,
            StarterLabComprehensionPresenter presenterStarterLab) {
        instance.presenterStarterLab = presenterStarterLab;
    }

    public static void injectViewStarterLab(
            StarterLabBoosterComprehensionFragment instance,
            StarterLabComprehensionView viewStarterLab) {
        instance.viewStarterLab = viewStarterLab;
    }
}

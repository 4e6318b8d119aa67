/*
 * Sets the presenter and view fields of a visual tinder activity in one of two ways. injectMembers
 * pulls one value from each stored provider, presenter before view. The static setters are what
 * the component calls with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualTinderActivity_MembersInjector implements MembersInjector<VisualTinderActivity> {
    private final Provider<VisualTinderPresenter> presenterVisualProvider;

    private final Provider<VisualTinderView> viewVisualProvider;

    public VisualTinderActivity_MembersInjector(
            Provider<VisualTinderPresenter> presenterVisualProvider,
            Provider<VisualTinderView> viewVisualProvider) {
        this.presenterVisualProvider = presenterVisualProvider;
        this.viewVisualProvider = viewVisualProvider;
    }

    public static MembersInjector<VisualTinderActivity> create(
            Provider<VisualTinderPresenter> presenterVisualProvider,
            Provider<VisualTinderView> viewVisualProvider) {
        return new VisualTinderActivity_MembersInjector(presenterVisualProvider, viewVisualProvider);
    }

    @Override
    public void injectMembers(VisualTinderActivity instance) {
        injectPresenterVisual(instance, presenterVisualProvider.get());
        injectViewVisual(instance, viewVisualProvider.get());
    }

    /**
     * Writes the field directly rather than through a setter, so the activity's field must stay
     * visible within this package; no null check is made here.
     */
    public static void injectPresenterVisual(
            VisualTinderActivity instance, VisualTinderPresenter presenterVisual) {
        instance.presenterVisual = presenterVisual;
    }

    public static void injectViewVisual(VisualTinderActivity instance, VisualTinderView viewVisual) {
        instance.viewVisual = viewVisual;
    }
}

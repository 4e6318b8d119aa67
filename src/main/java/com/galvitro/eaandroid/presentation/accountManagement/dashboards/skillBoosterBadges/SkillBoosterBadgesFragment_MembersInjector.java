/*
 * Sets a SkillBoosterBadgesFragment's presenter and boosterView fields. It can set both at once
 * from two providers via injectMembers, or one at a time through the static methods that
 * DaggerSkillBoosterBadgesComponent calls directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterBadgesFragment_MembersInjector implements MembersInjector<SkillBoosterBadgesFragment> {
    private final Provider<SkillBoosterBadgesPresenter> presenterProvider;
    private final Provider<SkillBoosterBadgesView> viewProvider;

    public SkillBoosterBadgesFragment_MembersInjector(Provider<SkillBoosterBadgesPresenter> presenterProvider, Provider<SkillBoosterBadgesView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<SkillBoosterBadgesFragment> create(Provider<SkillBoosterBadgesPresenter> presenterProvider, Provider<SkillBoosterBadgesView> viewProvider) {
        return new SkillBoosterBadgesFragment_MembersInjector(presenterProvider, viewProvider);
    }


    @Override
    public void injectMembers(SkillBoosterBadgesFragment instance) {
        // The presenter is requested before the view. When both providers are DoubleCheck-wrapped
        // and the presenter is built from the view provider, boosterView receives the same object
        // the presenter was built with.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(SkillBoosterBadgesFragment instance, SkillBoosterBadgesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(SkillBoosterBadgesFragment instance, SkillBoosterBadgesView view) {
        instance.boosterView = view;
    }
}

/*
 * Sets the presenterSkillBooster and viewSkillBooster fields of
 * SkillBoosterCongratulationsActivity. DaggerSkillBoosterCongratulationsComponent uses only the
 * static setters, with values it has already resolved. The instance made by create() instead holds
 * two providers and resolves them when injectMembers runs.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterCongratulationsActivity_MembersInjector
    implements MembersInjector<SkillBoosterCongratulationsActivity> {
    private final Provider<SkillBoosterCongratulationsPresenter> presenterSkillBoosterProvider;

    private final Provider<SkillBoosterCongratulationsView> viewSkillBoosterProvider;

    public SkillBoosterCongratulationsActivity_MembersInjector(
        Provider<SkillBoosterCongratulationsPresenter> presenterSkillBoosterProvider, 
        Provider<SkillBoosterCongratulationsView> viewSkillBoosterProvider) {
        this.presenterSkillBoosterProvider = presenterSkillBoosterProvider;
        this.viewSkillBoosterProvider = viewSkillBoosterProvider;
    }

    public static MembersInjector<SkillBoosterCongratulationsActivity> create(
        Provider<SkillBoosterCongratulationsPresenter> presenterSkillBoosterProvider, 
        Provider<SkillBoosterCongratulationsView> viewSkillBoosterProvider) {
        return new SkillBoosterCongratulationsActivity_MembersInjector(presenterSkillBoosterProvider, viewSkillBoosterProvider);
    }

    @Override
    public void injectMembers(SkillBoosterCongratulationsActivity instance) {
        // The presenter comes before the view. With the component's cached providers, this order
        // lets building the presenter create the view that is then reused here. Uncached providers
        // could return a different view object for each call.
        injectPresenterSkillBooster(instance, presenterSkillBoosterProvider.get());
        injectViewSkillBooster(instance, viewSkillBoosterProvider.get());
    }

    public static void injectPresenterSkillBooster(
        SkillBoosterCongratulationsActivity instance, 
        SkillBoosterCongratulationsPresenter presenterSkillBooster) {
        // Direct field write, so the field must not be private.
        instance.presenterSkillBooster = presenterSkillBooster;
    }

    public static void injectViewSkillBooster(
        SkillBoosterCongratulationsActivity instance, 
        SkillBoosterCongratulationsView viewSkillBooster) {
        instance.viewSkillBooster = viewSkillBooster;
    }
}

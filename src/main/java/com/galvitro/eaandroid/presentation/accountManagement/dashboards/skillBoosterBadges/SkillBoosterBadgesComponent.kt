/*
 * Dagger component for the badges screen; it draws shared bindings from AppComponent and scoped
 * view and presenter bindings from the fragment module.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SkillBoosterBadgesScope
@Component(
    dependencies = [AppComponent::class],
    modules = [
        (SkillBoosterBadgesFragmentModule::class)
    ]
)

interface SkillBoosterBadgesComponent {
    fun inject(activity: SkillBoosterBadgesFragment)
}

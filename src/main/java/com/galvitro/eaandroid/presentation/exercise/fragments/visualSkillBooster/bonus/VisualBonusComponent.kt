/*
 * Dagger component that uses AppComponent's bindings to build VisualBonusScope objects and inject
 * the bonus fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualBonusScope
@Component(
        dependencies = [AppComponent::class],
        modules = [
                VisualBonusModule::class
        ]
)
interface VisualBonusComponent {

    fun inject(fragment: VisualBonusFragment)

}

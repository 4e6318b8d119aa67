/*
 * Dagger component that builds the association screen's graph from AppComponent bindings plus
 * AssociationModule under AssociationScope, then injects an AssociationFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AssociationScope
@Component(
    dependencies = [AppComponent::class],
    modules = [AssociationModule::class]
)
interface AssociationComponent {
    fun inject(activity: AssociationFragment)
}

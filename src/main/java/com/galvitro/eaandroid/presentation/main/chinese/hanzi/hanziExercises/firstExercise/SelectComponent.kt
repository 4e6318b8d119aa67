/*
 * Dagger component that joins AppComponent's bindings with SelectModule's scoped ones and injects
 * them into a SelectFragment.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SelectScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(SelectModule::class)]
)
interface SelectComponent {
    fun inject(activity: SelectFragment)
}

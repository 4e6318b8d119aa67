/*
 * A Dagger component that fills VisualTinderActivity, taking shared bindings from AppComponent and
 * screen bindings from VisualTinderModule.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualTinderScope
@Component(dependencies = [(AppComponent::class)], modules = [(VisualTinderModule::class)])
interface VisualTinderComponent {

    fun inject(activityVisual: VisualTinderActivity)
}

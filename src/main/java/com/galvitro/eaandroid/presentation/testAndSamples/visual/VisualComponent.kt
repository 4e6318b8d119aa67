/*
 * Dagger component that extends AppComponent with VisualModule and injects VisualActivity's
 * presenter and view fields.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualScope
@Component(dependencies = [AppComponent::class], modules = [VisualModule::class])
interface VisualComponent {
    fun inject(activity: VisualActivity)
}

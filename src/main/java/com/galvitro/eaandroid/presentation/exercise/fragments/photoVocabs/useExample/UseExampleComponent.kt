/*
 * Dagger component for the use-example screen: it takes AppComponent bindings, adds
 * UseExampleModule's, and injects UseExampleFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@UseExampleScope
@Component(dependencies = [AppComponent::class], modules = [UseExampleModule::class])
interface UseExampleComponent {
    fun inject(activity: UseExampleFragment)
}

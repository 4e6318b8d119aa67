/*
 * Dagger component that combines AppComponent bindings with ListeningLabModule under
 * ListeningLabScope to inject a ListeningLabFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ListeningLabScope
@Component(dependencies = [AppComponent::class], modules = [(ListeningLabModule::class)])
interface ListeningLabComponent {
    fun inject(activity: ListeningLabFragment)
}

/*
 * Dagger component that joins the screen module with app-level dependencies to fill the
 * congratulations activity's injected presenter and view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StarterLabCongratulationsScope
@Component(
    modules = [
        StarterLabCongratulationsModule::class],
    dependencies = [AppComponent::class]
)
interface StarterLabCongratulationsComponent {

    fun inject(activityStarterLab: StarterLabCongratulationsActivity)

}

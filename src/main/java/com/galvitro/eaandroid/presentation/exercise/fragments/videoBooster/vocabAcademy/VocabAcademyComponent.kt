/*
 * Dagger component that injects VocabAcademyFragment and takes bindings the module doesn't
 * provide, such as StudyApi, from AppComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@VocabAcademyScope
@Component(dependencies = [AppComponent::class], modules = [VocabAcademyModule::class])
interface VocabAcademyComponent {

    fun inject(fragment: VocabAcademyFragment)
}

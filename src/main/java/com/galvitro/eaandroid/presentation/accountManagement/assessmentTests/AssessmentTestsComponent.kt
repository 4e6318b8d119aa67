/*
 * Dagger component for the assessment tests screen: it takes dependencies from AppComponent and
 * the bindings of AssessmentTestsModule, and injects AssessmentTestsFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@AssessmentTestsScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(AssessmentTestsModule::class))
interface AssessmentTestsComponent{
    fun inject(assessmentTestsFragment: AssessmentTestsFragment)
}

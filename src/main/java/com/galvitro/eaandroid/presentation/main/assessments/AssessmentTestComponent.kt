/*
 * Dagger component for AssessmentTestActivity, using AppComponent bindings and
 * AssessmentTestModule under AssessmentTestScope.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@AssessmentTestScope
@Component(dependencies = [AppComponent::class], modules = [AssessmentTestModule::class])
interface AssessmentTestComponent {
    fun inject(activity: AssessmentTestActivity)
}

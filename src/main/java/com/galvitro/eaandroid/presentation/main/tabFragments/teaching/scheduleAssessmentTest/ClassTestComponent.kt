package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

/**
 * One component per ClassTestFragment; AppComponent supplies the API and repositories.
 */
@ClassTestScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ClassTestModule::class]
)
interface ClassTestComponent {
    fun inject(fragment: ClassTestFragment)
}

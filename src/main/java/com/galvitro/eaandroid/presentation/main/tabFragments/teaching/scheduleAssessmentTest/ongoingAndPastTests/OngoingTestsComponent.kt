/*
 * Dagger component that builds the module's scoped view and presenter, draws RxBus, schedulers and
 * repositories from AppComponent, and injects them into OngoingTestsFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@OngoingTestsScope
@Component(dependencies = [AppComponent::class], modules = [OngoingTestsModule::class])
interface OngoingTestsComponent {
    fun inject(fragment: OngoingTestsFragment)
}

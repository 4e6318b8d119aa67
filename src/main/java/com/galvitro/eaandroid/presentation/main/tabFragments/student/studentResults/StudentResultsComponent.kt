/*
 * Dagger component under StudentResultsScope that combines the app component's bindings with
 * StudentResultsModule and injects them into StudentResultsActivity.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@StudentResultsScope
@Component(dependencies = [AppComponent::class], modules = [StudentResultsModule::class])
interface StudentResultsComponent {
    fun inject(activity: StudentResultsActivity)
}

/*
 * Dagger component under StudentProgressScope that builds the StudentProgressModule bindings on
 * top of AppComponent and injects them into StudentProgressFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StudentProgressScope
@Component(
    modules = [StudentProgressModule::class],
    dependencies = [AppComponent::class]
)
interface StudentProgressComponent {
    fun inject(activity: StudentProgressFragment)
}

/*
 * A Dagger component that combines AppComponent's bindings with StudentProgressManagementModule
 * under its own scope and injects them into StudentProgressManagementFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StudentProgressManagementScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(StudentProgressManagementModule::class)])
interface StudentProgressManagementComponent {

  fun inject(fragment: StudentProgressManagementFragment)
}

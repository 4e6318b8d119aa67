/*
 * Dagger component that injects a ClassTestStudentDetailsFragment from
 * ClassTestStudentDetailsModule bindings plus what AppComponent exposes.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.ClassTestStudentDetails

import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement.ClassTestStudentDetailsFragment
import dagger.Component

@ClassTestStudentDetailsScope
@Component(dependencies = [AppComponent::class],
    modules = [ClassTestStudentDetailsModule::class])
interface ClassTestStudentDetailsComponent {
    fun inject(fragment: ClassTestStudentDetailsFragment)
}

/*
 * Declares the screen's Dagger component, which builds on AppComponent and the screen module and
 * injects the view and presenter into the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ClassAndStudentDetailsScope
@Component(dependencies = [AppComponent::class],
        modules = [ClassAndStudentDetailsModule::class])
interface ClassAndStudentDetailsDagger {
    fun inject(fragment: ClassAndStudentDetailsFragment)
}

/*
 * Dagger component that combines AppComponent's bindings with StudentActivityDetailsModule and
 * injects the fragment's presenter and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@StudentActivityDetailsScope
@Component(dependencies = [AppComponent::class], modules = [StudentActivityDetailsModule::class])
interface StudentActivityDetailsDagger {
    fun inject(activity: StudentActivityDetailsFragment)
}

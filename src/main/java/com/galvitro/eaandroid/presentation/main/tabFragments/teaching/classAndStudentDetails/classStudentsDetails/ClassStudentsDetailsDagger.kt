/*
 * Dagger component for the class-students screen: it takes AppComponent as a dependency, uses the
 * screen module, and fills the fragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ClassStudentsDetailsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ClassStudentsDetailsModule::class]
)
interface ClassStudentsDetailsDagger {
    fun inject(activity: ClassStudentsDetailsFragment)
}

/*
 * Dagger component for the teacher dialog, built on AppComponent plus TeacherClassModule,
 * injecting TeacherDialog's fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@TeacherClassScope
@Component(dependencies = [AppComponent::class], modules = [TeacherClassModule::class])
interface  TeacherClassComponent{

    fun inject(teacherDialog: TeacherDialog)

}

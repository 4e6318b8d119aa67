/*
 * Dagger component, scoped to the class details dialog, that draws on AppComponent and
 * ClassDetailsDialogModule to inject ClassDetailsDialog.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ClassDetailsDialogScope
@Component(dependencies = [AppComponent::class], modules = [ClassDetailsDialogModule::class])
interface ClassDetailsDialogComponent {
    fun inject(dialog: ClassDetailsDialog)
}

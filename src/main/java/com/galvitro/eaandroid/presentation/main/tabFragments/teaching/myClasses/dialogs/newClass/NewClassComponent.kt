/*
 * Dagger component for the new-class dialog, built on AppComponent plus NewClassModule, injecting
 * NewClassDialog's fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@NewClassScope
@Component(dependencies = [AppComponent::class], modules = [NewClassModule::class])
interface  NewClassComponent{

    fun inject(newClassDialog: NewClassDialog)

}

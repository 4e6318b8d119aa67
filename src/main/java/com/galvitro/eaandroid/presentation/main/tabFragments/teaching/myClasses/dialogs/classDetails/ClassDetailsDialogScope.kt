/*
 * Scope annotation: a binding marked with it is created once per ClassDetailsDialogComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassDetailsDialogScope

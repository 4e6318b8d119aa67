/*
 * Dagger scope for the new-class dialog graph, kept at runtime; NewClassComponent and its panel
 * binding carry it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NewClassScope

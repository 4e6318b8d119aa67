/*
 * Declares a javax.inject scope, kept at runtime, for bindings tied to the student panel.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StudentPanelScope

/*
 * A javax.inject scope annotation, retained at runtime, for objects kept once per component that
 * uses it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TeacherPanelScope

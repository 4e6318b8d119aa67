/*
 * Dagger scope: bindings marked with it are created once per AssignmentStatsDagger instance, which
 * means once per fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssignmentStatsScope

package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * One instance per MyClassesComponent, meaning one view and presenter per fragment.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
/**
 * Dagger scope for objects shared within the my classes component
 */
annotation class MyClassesScope

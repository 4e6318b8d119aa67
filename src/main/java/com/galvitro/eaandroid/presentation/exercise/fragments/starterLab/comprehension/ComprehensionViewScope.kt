/*
 * Scope annotation that ties the view and presenter to one ComprehensionViewComponent, kept at
 * runtime.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ComprehensionViewScope

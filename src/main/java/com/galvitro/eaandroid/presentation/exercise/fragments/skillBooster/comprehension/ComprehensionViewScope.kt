/*
 * Dagger scope that keeps one provided instance per ComprehensionViewComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ComprehensionViewScope

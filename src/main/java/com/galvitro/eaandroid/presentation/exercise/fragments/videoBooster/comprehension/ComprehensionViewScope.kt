/*
 * Scope tying provided objects to one ComprehensionViewComponent instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ComprehensionViewScope

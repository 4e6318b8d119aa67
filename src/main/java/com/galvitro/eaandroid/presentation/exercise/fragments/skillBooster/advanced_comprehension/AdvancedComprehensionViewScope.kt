package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension

import javax.inject.Scope

/**
 * AdvancedComprehensionViewScope
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AdvancedComprehensionViewScope

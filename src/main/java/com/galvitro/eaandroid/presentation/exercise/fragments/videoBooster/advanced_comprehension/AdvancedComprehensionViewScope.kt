package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * AdvancedComprehensionViewScope
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AdvancedComprehensionViewScope

package com.galvitro.eaandroid.presentation.onBoarding

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Scope for the on-boarding screen's components.
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OnBoardingScope

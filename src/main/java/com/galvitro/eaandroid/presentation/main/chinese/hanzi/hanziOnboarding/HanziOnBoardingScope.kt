/*
 * Dagger scope: each onboarding component keeps one instance per annotated binding.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HanziOnBoardingScope

/*
 * Dagger scope giving one view, presenter and HanziCalls per built congratulations component.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HanziCongratulationsScope

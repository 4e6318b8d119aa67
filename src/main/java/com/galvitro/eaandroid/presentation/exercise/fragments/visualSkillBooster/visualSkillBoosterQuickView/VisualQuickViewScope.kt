/*
 * Dagger scope annotation kept at runtime; providers marked with it yield one instance per
 * component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisualQuickViewScope

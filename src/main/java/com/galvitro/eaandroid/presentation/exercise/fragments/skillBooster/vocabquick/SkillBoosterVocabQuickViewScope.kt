/*
 * Scope annotation that makes tagged providers return one instance per component carrying the same
 * annotation.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SkillBoosterVocabQuickViewScope

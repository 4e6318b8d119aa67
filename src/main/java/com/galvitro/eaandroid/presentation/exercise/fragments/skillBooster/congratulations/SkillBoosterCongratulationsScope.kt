/*
 * Dagger scope that keeps bindings once per congratulations component instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SkillBoosterCongratulationsScope

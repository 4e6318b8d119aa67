/*
 * Dagger scope that ties the view and presenter to one component, and so to one activity.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)

annotation class VisualCongratulationsScope

/*
 * Dagger scope that makes the view and presenter be built once per component instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GapSkillsTestScope

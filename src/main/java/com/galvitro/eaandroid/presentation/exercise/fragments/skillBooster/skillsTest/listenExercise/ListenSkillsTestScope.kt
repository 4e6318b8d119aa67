/*
 * Dagger scope that gives one view and presenter per listen skills test component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ListenSkillsTestScope{
}

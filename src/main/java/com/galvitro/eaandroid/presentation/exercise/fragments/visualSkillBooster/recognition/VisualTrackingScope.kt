/*
 * Declares a javax.inject scope annotation that is kept at runtime.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisualTrackingScope {
}

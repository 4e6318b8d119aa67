/*
 * Declares a runtime-retained javax.inject scope annotation for dialogue dependencies.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DialogueScope

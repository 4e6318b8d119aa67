/*
 * Declares a javax.inject scope annotation, kept at runtime, for sharing instances within one
 * component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TranscriptFocusScope

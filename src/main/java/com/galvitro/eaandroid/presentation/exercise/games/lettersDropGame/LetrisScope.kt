/*
 * Dagger scope: providers marked with it give one instance per LetrisComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LetrisScope

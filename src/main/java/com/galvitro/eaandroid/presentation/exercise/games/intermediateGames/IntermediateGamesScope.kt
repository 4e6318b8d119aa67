/*
 * Dagger scope: bindings marked with it are created once per IntermediateGamesComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IntermediateGamesScope

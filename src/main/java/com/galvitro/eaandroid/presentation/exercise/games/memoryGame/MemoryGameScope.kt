/*
 * Scope annotation that limits memory-game bindings to one component's lifetime.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MemoryGameScope {
}

/*
 * Marks bindings that a game component keeps as one instance for its lifetime.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TinderGameScope

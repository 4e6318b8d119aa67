/*
 * Dagger scope giving each GrammarComponent one view and one presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GrammarScope

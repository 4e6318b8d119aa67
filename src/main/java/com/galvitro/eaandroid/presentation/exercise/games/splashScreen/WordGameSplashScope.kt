/*
 * Dagger scope that ties the splash view and presenter to one component instance.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WordGameSplashScope

/*
 * Dagger scope giving one splash view and presenter per component.
 */
package com.galvitro.eaandroid.presentation.auth.splash

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SplashScope

/*
 * Dagger scope, kept at runtime, that caches a binding once per HomeComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HomeScope

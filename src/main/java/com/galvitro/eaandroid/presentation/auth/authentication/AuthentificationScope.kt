package com.galvitro.eaandroid.presentation.auth.authentication

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * Scope annotation for the authentication component.
 *
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthentificationScope

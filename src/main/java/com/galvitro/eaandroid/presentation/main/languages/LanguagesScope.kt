/*
 * Dagger scope giving one view and presenter per LanguagesComponent.
 */
package com.galvitro.eaandroid.presentation.main.languages

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LanguagesScope

/*
 * Dagger scope that makes the module's view and presenter single per component instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LanguageObjectivesScope

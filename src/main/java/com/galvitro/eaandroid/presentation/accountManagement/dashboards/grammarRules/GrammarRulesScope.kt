/*
 * Dagger scope that ties the module's view and presenter to a single GrammarRulesComponent
 * instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GrammarRulesScope

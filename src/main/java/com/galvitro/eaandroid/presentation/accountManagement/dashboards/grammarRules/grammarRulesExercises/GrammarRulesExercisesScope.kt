/*
 * Scope annotation: the module's scoped bindings yield one instance per component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GrammarRulesExercisesScope

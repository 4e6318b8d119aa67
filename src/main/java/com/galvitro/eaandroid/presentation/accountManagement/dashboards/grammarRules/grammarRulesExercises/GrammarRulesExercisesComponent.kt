/*
 * Dagger component for the grammar-rule exercises screen: it combines AppComponent's bindings with
 * the module's and fills the fragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@GrammarRulesExercisesScope
@Component(dependencies = [AppComponent::class], modules = [GrammarRulesExercisesModule::class])
interface GrammarRulesExercisesComponent {
    fun inject(grammarRulesExercisesFragment: GrammarRulesExercisesFragment)
}

/*
 * Dagger component that builds this screen's view and presenter from GrammarRulesModule plus
 * AppComponent's bindings, then injects them into the fragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@Component(
    modules = [GrammarRulesModule::class],
    dependencies = [AppComponent::class])
@GrammarRulesScope
interface GrammarRulesComponent {
    fun inject(activity: GrammarRulesFragment)
}

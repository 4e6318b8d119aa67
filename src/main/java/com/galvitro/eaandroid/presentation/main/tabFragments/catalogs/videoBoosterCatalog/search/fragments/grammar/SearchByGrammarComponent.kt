/*
 * Dagger component in `SearchByGrammarScope` that combines `AppComponent` bindings with
 * `SearchByGrammarModule` to inject a `SearchByGrammarFragment`.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SearchByGrammarScope
@Component(dependencies = [AppComponent::class], modules = [SearchByGrammarModule::class])
interface SearchByGrammarComponent {
    fun inject(activity: SearchByGrammarFragment)
}

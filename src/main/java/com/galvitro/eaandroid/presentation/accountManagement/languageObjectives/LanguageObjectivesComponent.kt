/*
 * Dagger component that takes the view and presenter from LanguageObjectivesModule, plus
 * AppComponent bindings, and injects them into the fragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@Component(
    modules = [LanguageObjectivesModule::class],
    dependencies = [AppComponent::class]
)
@LanguageObjectivesScope
interface LanguageObjectivesComponent {
    fun inject(activity: LanguageObjectivesFragment)
}

/*
 * Dagger component in SkillBoosterVocabQuickViewScope that builds on AppComponent and
 * SkillBoosterVocabQuickViewModule to inject the fragment's view and presenter fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SkillBoosterVocabQuickViewScope
@Component(dependencies = [AppComponent::class],modules = [SkillBoosterVocabQuickViewModule::class])
interface SkillBoosterVocabQuickViewComponent {
    fun inject(fragment: SkillBoosterVocabQuickFragment)
}

/*
 * Dagger component that depends on AppComponent and adds VocabularyViewModule, so it can fill the
 * fragment's @Inject fields within VocabularyViewScope.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component( modules = [VocabularyViewModule::class], dependencies = [AppComponent::class] )
@VocabularyViewScope
interface VocabularyViewComponent {
	fun inject( activity: StarterLabVocabularyFragment )
}

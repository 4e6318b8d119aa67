/*
 * Scoped Dagger component that joins app-wide bindings from AppComponent with screen bindings from
 * TranscriptFocusModule to inject the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@TranscriptFocusScope
@Component(dependencies = [AppComponent::class], modules = [TranscriptFocusModule::class])
interface TranscriptFocusComponent {
    fun inject(transcriptFocusFragment: SkillBoosterTranscriptFocusFragment)
}

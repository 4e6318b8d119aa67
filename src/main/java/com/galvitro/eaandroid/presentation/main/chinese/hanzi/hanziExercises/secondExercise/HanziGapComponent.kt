/*
 * Dagger component that layers HanziGapModule's bindings over AppComponent and injects them into
 * HanziGapFragment.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@HanziGapScope
@Component(dependencies = [AppComponent::class], modules = [(HanziGapModule::class)])
interface HanziGapComponent {
    fun inject(activity: HanziGapFragment)
}

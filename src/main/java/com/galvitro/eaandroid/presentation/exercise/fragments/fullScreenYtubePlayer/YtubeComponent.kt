/*
 * Dagger component, scoped to YtubeScope, joining AppComponent with YtubeModule to inject
 * YtubeActivity.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@YtubeScope
@Component(dependencies = [AppComponent::class], modules = [YtubeModule::class])
interface YtubeComponent {
    fun inject(activity: YtubeActivity)
}

/*
 * Dagger component in PreviewVideoBoosterScope: it combines AppComponent's dependencies with this
 * screen's module and injects the activity's fields.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@PreviewVideoBoosterScope
@Component(
    dependencies = [AppComponent::class],
    modules = [PreviewVideoBoosterModule::class]
)
interface PreviewVideoBoosterComponent {
    fun inject(activity: PreviewVideoBoosterActivity)
}

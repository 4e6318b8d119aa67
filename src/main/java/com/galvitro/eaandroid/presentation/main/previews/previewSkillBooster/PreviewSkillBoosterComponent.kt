/*
 * Dagger component, scoped to PreviewSkillBoosterScope, that fills the activity's injected fields
 * from its module plus whatever AppComponent exposes.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@Component(
    modules = [PreviewSkillBoosterModule::class],
    dependencies = [AppComponent::class]
)
@PreviewSkillBoosterScope
interface PreviewSkillBoosterComponent {
    fun inject(activity: PreviewSkillBoosterActivity)
}

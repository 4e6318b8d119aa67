/*
 * Dagger component, scoped to PreviewStarterLabsScope, that injects the starter labs activity from
 * its module and AppComponent's exposed dependencies.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@Component(
    modules = [PreviewStarterLabsModule::class],
    dependencies = [AppComponent::class]
)
@PreviewStarterLabsScope
interface PreviewStarterLabsComponent {
    fun inject(activity: PreviewStarterLabsActivity)
}

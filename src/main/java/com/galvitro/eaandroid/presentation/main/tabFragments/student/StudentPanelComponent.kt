/*
 * Dagger component for the student panel: takes app-wide bindings from AppComponent, adds
 * StudentPanelModule's bindings, and injects the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

// Component to inject dependencies
@StudentPanelScope
@Component(
    dependencies = [AppComponent::class],
    modules = [StudentPanelModule::class]
)
interface StudentPanelComponent {
    fun inject(fragment: StudentPanelFragment)
}

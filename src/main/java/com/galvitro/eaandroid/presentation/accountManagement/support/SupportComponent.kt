/*
 * Dagger component for the support screen, joining SupportModule with AppComponent bindings to
 * inject SupportFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SupportScope
@Component(
    modules = [SupportModule::class],
    dependencies = [AppComponent::class]
)
interface SupportComponent {
    fun inject(activity: SupportFragment)
}

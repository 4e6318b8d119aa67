/*
 * Dagger component that builds this screen's objects from PastTestsModule and the shared
 * AppComponent, then injects them into the fragment under PastTestsScope.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@PastTestsScope
@Component(modules = [PastTestsModule::class], dependencies = [AppComponent::class])
interface PastTestsComponent {
    fun inject(activity: PastTestsFragment)
}

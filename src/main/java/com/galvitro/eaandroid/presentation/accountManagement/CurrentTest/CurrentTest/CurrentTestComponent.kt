/*
 * Builds the current-test object graph from the bindings AppComponent exposes plus
 * CurrentTestModule, injects it into a CurrentTestFragment, and keeps objects marked
 * CurrentTestScope once per component instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest

import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestFragment
import dagger.Component

@CurrentTestScope
@Component(
    dependencies = [AppComponent::class],
    modules = [CurrentTestModule::class]
)
interface CurrentTestComponent{
    fun inject(activity:CurrentTestFragment)
}

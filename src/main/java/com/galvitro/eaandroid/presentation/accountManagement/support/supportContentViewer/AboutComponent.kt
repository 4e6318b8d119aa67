/*
 * Dagger component that injects SupportContentViewerFragment, combining AppComponent's bindings
 * with AboutModule's under AboutScope.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [AboutModule::class])
@AboutScope
interface AboutComponent {
    fun inject(activity: SupportContentViewerFragment)
}

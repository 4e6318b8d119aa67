/*
 * Dagger component built once per activity in onCreate, drawing shared bindings from AppComponent
 * and screen bindings from WebViewerModule.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@WebContentViewerScope
@Component(
    dependencies = [AppComponent::class],
    modules = [WebViewerModule::class]
)
interface WebViewerComponent {
    fun inject(activity: WebContentViewerActivity)
}

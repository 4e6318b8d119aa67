/*
 * Dagger scope binding the view and presenter to one WebViewerComponent instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WebContentViewerScope

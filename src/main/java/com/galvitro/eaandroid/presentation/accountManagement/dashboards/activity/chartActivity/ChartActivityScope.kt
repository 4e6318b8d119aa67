/*
 * Dagger scope giving one view and presenter per chart component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChartActivityScope

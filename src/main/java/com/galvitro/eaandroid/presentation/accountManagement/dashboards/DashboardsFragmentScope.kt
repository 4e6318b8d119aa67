/*
 * Dagger scope tying the dashboards view and presenter to one component instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DashboardsFragmentScope

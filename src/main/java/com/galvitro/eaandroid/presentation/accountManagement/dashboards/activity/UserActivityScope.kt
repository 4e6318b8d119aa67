/*
 * Dagger scope marking bindings shared once per UserActivityComponent instance, kept at runtime.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class UserActivityScope

/*
 * Dagger scope: each binding annotated with it gets a single instance per component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserManualScope

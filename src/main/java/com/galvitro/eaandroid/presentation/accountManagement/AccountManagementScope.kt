/*
 * Scope annotation: bindings marked with it exist once per AccountManagementComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AccountManagementScope

/*
 * Dagger scope that gives one instance per UserManualDetailsComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserManualDetailsScope

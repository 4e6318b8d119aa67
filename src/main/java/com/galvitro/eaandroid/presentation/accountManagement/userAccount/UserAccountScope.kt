/*
 * Declares a runtime-retained javax.inject scope annotation for user account bindings.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class UserAccountScope

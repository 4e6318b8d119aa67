/*
 * Dagger scope: bindings marked with it exist once per RegisterComponent instance.
 */
package com.galvitro.eaandroid.presentation.auth.register

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegisterScope

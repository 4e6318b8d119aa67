/*
 * Scope annotation shared by AppComponent and its scoped providers, making those bindings
 * single-instance per component.
 */
package com.galvitro.eaandroid.application.builder

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.BINARY)
annotation class AppScope

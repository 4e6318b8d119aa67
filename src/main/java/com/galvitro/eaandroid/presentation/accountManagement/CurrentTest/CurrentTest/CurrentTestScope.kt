/*
 * Dagger scope: bindings marked with it are created once per instance of a component that carries
 * it, such as CurrentTestComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CurrentTestScope

/*
 * Dagger scope for wrapper-screen bindings, one instance per scoped component.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WrapperScope

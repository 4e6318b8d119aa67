/*
 * Scope annotation for bindings created once per AboutComponent instance.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class AboutScope

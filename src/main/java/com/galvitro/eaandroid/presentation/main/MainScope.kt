package com.galvitro.eaandroid.presentation.main

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Providers with this scope give one instance per component that declares it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope

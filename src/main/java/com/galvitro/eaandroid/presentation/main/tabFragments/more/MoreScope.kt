/*
 * Custom Dagger scope annotation for the More tab, retained at runtime.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MoreScope

package com.galvitro.eaandroid.presentation.accountManagement.support

import javax.inject.Scope

/**
 * Dagger scope that keeps a binding once per SupportComponent instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SupportScope

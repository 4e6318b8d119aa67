/*
 * Dagger scope: bindings marked with it exist once per instance of
 * LearnedExpressionsFragmentComponent or any other component that carries it.
 */
package com.galvitro.eaandroid.presentation.accountManagement.LearnedExpressions.learnedExpressions

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LearnedExpressionsFragmentScope

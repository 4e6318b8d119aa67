/*
 * Runtime-retained javax.inject scope annotation for bindings that live with this details screen.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ClassAndStudentDetailsScope

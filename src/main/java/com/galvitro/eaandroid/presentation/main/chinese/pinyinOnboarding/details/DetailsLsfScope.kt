/*
 * Scope giving one view and presenter per component build.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DetailsLsfScope

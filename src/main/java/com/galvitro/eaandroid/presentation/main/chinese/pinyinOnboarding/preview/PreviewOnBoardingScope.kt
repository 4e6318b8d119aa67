/*
 * Dagger scope that keeps one view and one presenter per preview component.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewOnBoardingScope

/*
 * Dagger scope that keeps one instance of each annotated binding per PinyingModuleDagger
 * component.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PinyinModuleScope

/*
 * Runtime-retained javax.inject scope annotation for dependencies bound to the class list.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassListScope

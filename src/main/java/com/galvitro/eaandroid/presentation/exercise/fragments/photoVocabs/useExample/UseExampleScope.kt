/*
 * Dagger scope: bindings marked with it exist once per UseExampleComponent instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UseExampleScope

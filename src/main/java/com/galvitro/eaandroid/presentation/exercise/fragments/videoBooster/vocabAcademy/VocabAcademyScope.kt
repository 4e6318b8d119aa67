/*
 * Custom Dagger scope; bindings marked with it are created once per VocabAcademyComponent
 * instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VocabAcademyScope

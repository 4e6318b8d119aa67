/*
 * Dagger scope that caches bindings once per PhotoVocabsListeningComponent instance; it is
 * retained at runtime.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PhotoVocabsListeningScope

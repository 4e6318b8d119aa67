/*
 * Dagger scope making the view and presenter single per spelling component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PhotoVocabsSpellingScope

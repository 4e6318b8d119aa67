/*
 * Custom Dagger scope giving one view and presenter per learn component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PhotoVocabsLearnScope

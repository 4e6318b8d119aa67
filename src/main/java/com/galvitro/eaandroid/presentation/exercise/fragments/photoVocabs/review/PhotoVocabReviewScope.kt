/*
 * Dagger scope that gives one instance per review component for each annotated provider.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PhotoVocabReviewScope

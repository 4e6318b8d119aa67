/*
 * Keeps one instance per review component for each binding marked with it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisualVocabReviewScope

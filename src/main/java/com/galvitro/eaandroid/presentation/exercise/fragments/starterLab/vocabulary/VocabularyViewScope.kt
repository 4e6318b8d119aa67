package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary

import javax.inject.Scope

/**
 * A scoping annotation to permit dependencies conform to the life of the
 * [VocabularyView]
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VocabularyViewScope

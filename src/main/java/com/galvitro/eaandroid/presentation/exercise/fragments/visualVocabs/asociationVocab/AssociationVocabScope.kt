/*
 * Declares the custom Dagger scope annotation for association vocabulary exercise components.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssociationVocabScope

/*
 * Dagger scope that ties the congratulations view and presenter to one component instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class StarterLabCongratulationsScope

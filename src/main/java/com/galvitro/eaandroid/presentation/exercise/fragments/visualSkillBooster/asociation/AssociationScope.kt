/*
 * Declares AssociationScope, a runtime-retained javax.inject scope annotation for injected
 * bindings.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AssociationScope

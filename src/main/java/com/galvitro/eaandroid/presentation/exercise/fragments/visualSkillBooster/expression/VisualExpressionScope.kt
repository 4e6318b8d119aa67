/*
 * Scope that ties the view and presenter to one component instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisualExpressionScope

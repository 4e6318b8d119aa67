/*
 * Marks bindings created once per StarterLabVideoComponent instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StarterLabVideoScope

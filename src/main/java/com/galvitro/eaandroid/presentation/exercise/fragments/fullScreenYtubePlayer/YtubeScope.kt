/*
 * Dagger scope that makes YtubeModule's providers return one instance per YtubeComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class YtubeScope

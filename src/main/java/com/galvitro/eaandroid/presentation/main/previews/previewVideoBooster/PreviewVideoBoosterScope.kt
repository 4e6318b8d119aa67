/*
 * A javax.inject scope annotation, retained at runtime, for dependencies scoped to the video
 * booster preview.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewVideoBoosterScope

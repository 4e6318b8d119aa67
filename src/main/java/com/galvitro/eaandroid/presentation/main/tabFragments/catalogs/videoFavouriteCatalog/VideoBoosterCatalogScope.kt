/*
 * Dagger scope kept at runtime; each binding marked with it is created once per component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VideoBoosterCatalogScope

/*
 * Runtime-retained javax.inject scope annotation for the photo vocabs catalog's injected objects.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PhotoVocabsCatalogScope

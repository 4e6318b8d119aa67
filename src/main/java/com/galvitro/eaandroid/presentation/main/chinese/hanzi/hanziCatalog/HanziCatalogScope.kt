/*
 * Dagger scope tying bindings to one HanziCatalogComponent instance.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HanziCatalogScope

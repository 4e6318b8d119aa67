/*
 * Dagger scope annotation marking one-per-component bindings for the hanzi details screen.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HanziDetailsScope

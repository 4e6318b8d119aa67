/*
 * Dagger scope annotation keeping one instance per catalog component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StarterLabsCatalogScope

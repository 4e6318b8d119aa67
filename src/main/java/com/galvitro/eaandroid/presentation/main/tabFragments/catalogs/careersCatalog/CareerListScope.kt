/*
 * Dagger scope that ties the view and the presenter to one component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CareerListScope

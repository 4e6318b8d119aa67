/*
 * Dagger scope that ties one view and one presenter to each SearchByDifficultyComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class SearchByDifficultyScope

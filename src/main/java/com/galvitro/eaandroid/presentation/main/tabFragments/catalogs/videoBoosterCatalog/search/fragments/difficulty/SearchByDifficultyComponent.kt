/*
 * Dagger component that builds the difficulty search screen's graph on top of AppComponent and
 * injects one fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@SearchByDifficultyScope
@Component(dependencies = [AppComponent::class],
        modules = [SearchByDifficultyModule::class])
interface SearchByDifficultyComponent {

    fun inject(fragment: SearchByDifficultyFragment)
}

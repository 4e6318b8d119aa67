/*
 * Chooses which catalog screen the wrapper shows and opens it. The caller passes an integer
 * catalog type to onCreate, which maps it to a new fragment plus that fragment's class name as the
 * screen name and hands both to WrapperTransitionManager. Two of the types also pass a boolean to
 * their fragment through its arguments bundle. The user and the user's preferences are loaded
 * once, when the presenter is built.
 */
package com.galvitro.eaandroid.presentation.main.assessments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.CareerListFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.PhotoVocabsCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog.SkillBoosterCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.StarterLabsCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.VideoBoosterCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog.VideoFavouriteCatalogFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper.WrapperTransitionManager
import io.reactivex.disposables.CompositeDisposable

class WrapperPresenter(
    welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable,
) {
    /**
     * Building the presenter requires getUser to return a user; that user's id then selects the
     * preferences loaded below.
     */
    val user: User = welcomeDataRepository.getUser()!!
    var userPreferences: UserPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)

    fun onCreate(catalogType: Int, removeBoosterFromFavorite: Boolean) {
        determineCatalogType(catalogType, removeBoosterFromFavorite)
    }

    private fun determineCatalogType(catalogType: Int, removeBoosterFromFavorite: Boolean) {
        val fragment: Fragment?
        val screenName: String

        // Type values map as 0 skill booster, 1 video booster, 2 photo vocab, 3 starter labs, 4
        // video favourites, and 5 or 6 career list.
        when(catalogType) {
            0 -> {
                fragment = SkillBoosterCatalogFragment()
                screenName = SkillBoosterCatalogFragment::class.java.name
            }
            1 -> {
                fragment = VideoBoosterCatalogFragment()
                screenName = VideoBoosterCatalogFragment::class.java.name
            }
            2 -> {
                fragment = PhotoVocabsCatalogFragment()
                screenName = PhotoVocabsCatalogFragment::class.java.name
            }
            3 -> {
                fragment = StarterLabsCatalogFragment()
                screenName = StarterLabsCatalogFragment::class.java.name
            }
            4 -> {
                fragment = VideoFavouriteCatalogFragment().apply {
                    // The flag is stored in the fragment's arguments under the literal key "remove
                    // booster", so anything reading it must use the same string.
                    val bundle = Bundle().apply {
                        putBoolean("remove booster", removeBoosterFromFavorite)
                    }
                    arguments = bundle
                }
                screenName = VideoFavouriteCatalogFragment::class.java.name
            }
            // Both types open the career list; type 6 also assigns a learning track
            5,
            6 -> {
                // For example, type 6 stores true and type 5 stores false under "assign learning
                // track".
                val assignLearningTrack = catalogType == 6

                fragment = CareerListFragment().apply {
                    val bundle = Bundle().apply {
                        putBoolean("assign learning track", assignLearningTrack)
                    }
                    arguments = bundle
                }
                screenName = CareerListFragment::class.java.name
            }
            else -> {
                fragment = null
                screenName = ""
            }
        }

        // Navigation happens directly from onCreate, using the chosen fragment and its fully
        // qualified class name as the screen name.
        WrapperTransitionManager.openNormalFragment(fragment!!, screenName)
    }

    /**
     * Clearing rather than disposing leaves the CompositeDisposable able to accept new
     * subscriptions afterwards.
     */
    fun onDestroy() {
        compositeDisposables.clear()
    }
}

/*
 * Decides for each catalog kind whether its catalog cannot be shown. The answer is true only when
 * the device is offline and no matching items are stored locally. The counts use uid and interface
 * language from the welcome repository's current preferences, but the lingua comes from
 * SessionManager.userPreferences, so the two sources must agree for the count to match the current
 * user.
 */
package com.galvitro.eaandroid.domain.repository.exercise

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.Utils

object CatalogChecks {

    val exerciseInfoRepo: ExerciseInfoRepository = EaApp.appComponentGlobal().exerciseInfoRespository()
    val welcomeRepo: OfflineWelcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()

    fun catalogNotAvailableVB(): Boolean {
        val userPreferences = welcomeRepo.getCurrentUserPreferences()
        exerciseInfoRepo.getSpecificCarousel("vb")
        val videoBoosterCount = exerciseInfoRepo.getVBsInCarouselsCount(
            userPreferences.uid, SessionManager.userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
        // Example: offline with 0 stored video boosters returns true, while online returns false
        // whatever the count.
        return !Utils.isNetworkConnectedAppLevel() && videoBoosterCount == 0
    }

    fun catalogNotAvailablePV(): Boolean {
        val userPreferences = welcomeRepo.getCurrentUserPreferences()
        val photoVocabsCount = exerciseInfoRepo.getPVsInCarouselCount(
            userPreferences.uid, SessionManager.userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
        // Same rule applied to photo vocabs: true only when offline with a count of 0.
        return !Utils.isNetworkConnectedAppLevel() && photoVocabsCount == 0
    }

    fun catalogNotAvailableSB(): Boolean {
        val userPreferences = welcomeRepo.getCurrentUserPreferences()
        val skillBoostersCount = exerciseInfoRepo.getSBsInCarouselCount(
            userPreferences.uid, SessionManager.userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
        // True only when offline and no skill boosters are stored for these preferences.
        return !Utils.isNetworkConnectedAppLevel() && skillBoostersCount == 0
    }

    fun catalogNotAvailableSL(): Boolean {
        val userPreferences = welcomeRepo.getCurrentUserPreferences()
        val starterLabsCount = exerciseInfoRepo.getSLsCount(
            userPreferences.uid, SessionManager.userPreferences.lingua,
            userPreferences.interfaceLanguage
        )
        // True only when offline and the starter lab count is 0.
        return !Utils.isNetworkConnectedAppLevel() && starterLabsCount == 0
    }
}

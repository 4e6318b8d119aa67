/*
 * Loads stored interface translations from the welcome-data repository and parses their JSON with
 * Gson into SessionManager.strings. The repository is taken from the global app component when
 * this object is first used, so that component must already exist.
 */
package com.galvitro.eaandroid.domain.repository

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.google.gson.Gson

object InterfaceLanguageService {

    var welcomeDataRepo: OfflineWelcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()

    fun loadInterfaceLanguageStringsFromDB() {
        val dataFromDB: InterfaceLanguageStrings? = welcomeDataRepo.getInterfaceLanguageStringsSimple()
        // When nothing is stored, SessionManager.strings keeps whatever value it already had.
        if (dataFromDB != null) {
            SessionManager.strings = fromString(dataFromDB.interfaceTranslations)
        }
    }

    /**
     * Parses the JSON into an InterfaceTranslations with a fresh Gson instance on each call.
     */
    fun fromString(myString: String): InterfaceTranslations {
        return Gson().fromJson(myString, InterfaceTranslations::class.java)
    }
}

/*
 * Holds a user's stored settings as a mutable data class with defaults, and rewrites one
 * translation language code when it is saved.
 */
package com.galvitro.eaandroid.data.database.entities

import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo

data class UserPreferences(
    var uid: Long = 0L,
    var domain: String = ApplicationInfo.DOMAIN_CURRENT,
    var lingua: String = LinguaType.FRENCH.language,
    var interfaceLanguage: String = Utils.getDeviceLanguage(),
    var translationLanguage: String = "",
    var interfaceLanguageNativeName: String = "",
    var translationLanguageNativeName: String = "",
    var enableTips: Boolean = true,
    var completePinyinLesson: Boolean = true,
    var skipedPinyinLesson : Int = 0,
)
{
    /**
     * Stores the given code unchanged, except that "sk" is stored as "ko"; any other value,
     * including an empty string, is kept as passed.
     */
    fun saveTranslationLanguageWithCheck(translationLanguage : String){
        if(translationLanguage == "sk"){
            this.translationLanguage = "ko"
        }else {
            this.translationLanguage = translationLanguage
        }
    }
}

/*
 * Builds the list of selectable languages, starting with six base entries. Alsacien and sign
 * language entries are added depending on the ApplicationInfo checks. The result is then narrowed
 * by the user's access list.
 */
package com.galvitro.eaandroid.data.local

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.models.enums.LinguaType
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo

class LocalLanguagesService {

    /**
     * Expects a user with a non-null linguas_access, because both are dereferenced with !!.
     */
    fun getAllLanguages(user: User? = null, lingua: String): List<Language> {
        // Only English is built with true as the third argument; every other entry, the optional
        // ones included, passes false.
        val list = mutableListOf(
            Language(
                R.drawable.flag_en_ea,
                SessionManager.strings.english,
                true,
                LinguaType.ENGLISH.language
            ),
            Language(
                R.drawable.flag_fr_ea,
                SessionManager.strings.french,
                false,
                LinguaType.FRENCH.language
            ),
            Language(
                R.drawable.flag_de_ea,
                SessionManager.strings.german,
                false,
                LinguaType.GERMAN.language
            ),
            Language(
                R.drawable.flag_es_ea,
                SessionManager.strings.spanish,
                false,
                LinguaType.SPANISH.language
            ),
            Language(
                R.drawable.flag_pt_ea,
                SessionManager.strings.portuguese,
                false,
                LinguaType.PORTUGUESE.language
            ),
            Language(
                R.drawable.flag_zh_ea,
                SessionManager.strings.chinese,
                false,
                LinguaType.CHINESE.language
            )
        )
        // The two checks are independent, so if both are true the list ends with Alsacien and then
        // sign language.
        if (ApplicationInfo.isJeunest()) {
            list.add(getAlsacienLanguage())
        }
        if (ApplicationInfo.isQioz()) {
            list.add(getLSFLanguage())
        }
        // An empty access list skips filtering. Otherwise an entry is kept if linguas_access
        // contains its abbreviation or it equals lingua ignoring case. For example, access holding
        // only English plus lingua set to French gives English then French.
        if (user!!.linguas_access!!.isEmpty()) {
            return list
        } else {
            // Keep only languages the user may access, plus the current one
            return list.filter { user.linguas_access!!.contains(it.abbreviation) || lingua.equals(it.abbreviation, ignoreCase = true) }
                .toMutableList()
        }
    }
    fun getLSFLanguage():Language{
        return Language(
            R.drawable.flag_lsf,
            SessionManager.strings.lsf,
            false,
            LinguaType.SIGN_LANGUAGE.language
        )
    }
    fun getAlsacienLanguage():Language{
        return Language(
            R.drawable.flag_gsw_ea,
            SessionManager.strings.alsacien,
            false,
            LinguaType.ALSACIEN.language
        )
    }

}

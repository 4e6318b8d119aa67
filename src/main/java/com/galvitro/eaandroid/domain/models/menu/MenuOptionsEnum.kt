/*
 * Defines the settings menu as a fixed set of top-level entries, each giving its sort position,
 * label, icon, a language-flag setting and a newly built list of sub-entries. Labels are read from
 * SessionManager.strings on each call, so they follow whichever string set the session holds at
 * that moment. Sub-entry lists depend on ApplicationInfo.APP_TYPE and on the session's
 * isLinguaAlsacien and isLinguaSigns checks, so one entry can yield different rows per build or
 * session. Each MenuSuboptions row carries flags marking it as a switch row or a logout row.
 */
package com.galvitro.eaandroid.domain.models.menu

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo

enum class MenuOptionsEnum {
    PERSONAL_INFO {
        // Positions run from 0 to 5 in declaration order, so sorting by menuOrder gives the same
        // sequence as ordinal.
        override fun menuOrder(): Int = 0

        override fun getOptionName(): String  = SessionManager.strings.personal_information

        // Each call builds a new list, so changes to one result never affect another; under
        // LINGUAPHONE only the profile row is returned.
        override fun getOptionSubmenu(): MutableList<MenuSuboptions> {
            val list = mutableListOf<MenuSuboptions>()
            if(ApplicationInfo.APP_TYPE != ApplicationInfo.ApplicationType.LINGUAPHONE ) {
                list.add(MenuSuboptions(SessionManager.strings.account))
            }
            list.add(MenuSuboptions(SessionManager.strings.profile))
            return list
        }

        override fun getOptionIcon(): Int = R.drawable.ic_account_and_profile_x3

        override fun loadLanguageFlag(): Boolean = false
    },
    LANGUAGE_SETTINGS {
        override fun menuOrder(): Int = 1

        override fun getOptionName(): String = SessionManager.strings.languageSettings

        override fun getOptionSubmenu(): MutableList<MenuSuboptions> {
            val list = mutableListOf<MenuSuboptions>()
            list.add(MenuSuboptions(SessionManager.strings.selectInterfaceLanguage))
            // Under the Alsacien check the translation-language row is left out, leaving a single
            // row.
            if (!SessionManager.isLinguaAlsacien()) {
                list.add(MenuSuboptions(SessionManager.strings.selectTranslationLanguage))
            }
            return list
        }

        override fun getOptionIcon(): Int = R.drawable.ic_language_settingsx3

        override fun loadLanguageFlag(): Boolean = false
    },
    MY_LEARNING_DATA {
        override fun menuOrder(): Int = 2

        override fun getOptionName(): String = SessionManager.strings.myLearningData

        override fun getOptionSubmenu(): MutableList<MenuSuboptions> {
            val list = mutableListOf<MenuSuboptions>()
            // The Alsacien check swaps assessment at the front for self-assessment at the end, so
            // there are three rows either way.
            if (!SessionManager.isLinguaAlsacien()) {
                list.add(MenuSuboptions(SessionManager.strings.assessment))
            }
            list.add(MenuSuboptions(SessionManager.strings.dashboard))
            list.add(MenuSuboptions(SessionManager.strings.languageObjectives))
            if (SessionManager.isLinguaAlsacien()) {
                list.add(MenuSuboptions(SessionManager.strings.self_assessment))
            }
            return list
        }

        override fun getOptionIcon(): Int = R.drawable.ic_dashboardx3

        // MY_LEARNING_DATA is the only entry that returns true here.
        override fun loadLanguageFlag(): Boolean = true

    },
    SUPPORT {
        override fun menuOrder(): Int = 3

        override fun getOptionName(): String = SessionManager.strings.help

        override fun getOptionSubmenu(): MutableList<MenuSuboptions> {
            val list = mutableListOf<MenuSuboptions>()
            list.add(MenuSuboptions(SessionManager.strings.user_manual))
            if (!SessionManager.isLinguaSigns()) {
                // hasSwitcher marks the tips row as a toggle; under isLinguaSigns the row is left
                // out, leaving two rows.
                list.add(MenuSuboptions(SessionManager.strings.enable_tips, hasSwitcher = true))
            }
            list.add(MenuSuboptions(SessionManager.strings.contactUS))
            return list
        }

        override fun getOptionIcon(): Int = R.drawable.ic_supportx3

        override fun loadLanguageFlag(): Boolean = false
    },
    SERVICE_INFORMATION {
        override fun menuOrder(): Int = 4

        override fun getOptionName(): String = SessionManager.strings.service_information

        override fun getOptionSubmenu(): MutableList<MenuSuboptions> {
            val list = mutableListOf<MenuSuboptions>()
            list.add(MenuSuboptions(SessionManager.strings.about))
            list.add(MenuSuboptions(SessionManager.strings.legalNotice))
            list.add(MenuSuboptions(SessionManager.strings.termsConditions))
            // Example: JEUNEST keeps personal data but drops the Paris Region row, giving four
            // rows; LINGUA also gives four, dropping personal data instead.
            if(ApplicationInfo.APP_TYPE != ApplicationInfo.ApplicationType.LINGUA) {
                list.add(MenuSuboptions(SessionManager.strings.personalData))
            }

            if(ApplicationInfo.APP_TYPE != ApplicationInfo.ApplicationType.JEUNEST &&
                    ApplicationInfo.APP_TYPE != ApplicationInfo.ApplicationType.LINGUAPHONE) {
                list.add(MenuSuboptions(SessionManager.strings.goToParisRegionWebsite))
            }
            return list
        }

        override fun getOptionIcon(): Int = R.drawable.ic_info_menu

        override fun loadLanguageFlag(): Boolean = false
    },
    /**
     * Holds the rate-the-app row and the logout row, which is flagged with isLogout; its icon is
     * -1 rather than a drawable resource id.
     */
    UNNAMED{
        override fun menuOrder(): Int = 5

        override fun getOptionName(): String = ""

        override fun getOptionSubmenu(): MutableList<MenuSuboptions> {
            val list = mutableListOf<MenuSuboptions>()
            list.add(MenuSuboptions(SessionManager.strings.rate_the_app))
            list.add(MenuSuboptions(SessionManager.strings.logout,isLogout = true))
            return list
        }

        override fun getOptionIcon(): Int = -1

        override fun loadLanguageFlag(): Boolean = false
    };

    /**
     * Every property is a var with a default, so a row can be built from its label alone; no entry
     * here sets secondOption or optionVisible.
     */
    data class MenuSuboptions(var baseOption: String = "", var secondOption: String? = null,
                              var hasSwitcher: Boolean = false, var isLogout: Boolean = false,
                              var optionVisible: Boolean = true
    )

    /**
     * Every constant overrides all five of these members, since the enum has no shared defaults.
     */
    abstract fun menuOrder():Int

    abstract fun getOptionName():String

    abstract fun getOptionSubmenu():MutableList<MenuSuboptions>

    abstract fun getOptionIcon():Int

    abstract fun loadLanguageFlag(): Boolean
}

/*
 * Picks the app's brand once, when the object is initialised, and derives its domain name and
 * authentication links from that choice. Property initialisers and the init block run in source
 * order: the defaults come first, then init overrides them, and only after that are the links
 * built from the chosen authentication URL. Two sets of checks report the brand. The context-based
 * checks read a string resource, and the others read APP_TYPE.
 */
package com.galvitro.eaandroid.presentation.auth

import android.content.Context
import com.galvitro.eaandroid.R

object ApplicationInfo {
    enum class ApplicationType(val type: String) {
        QIOZ("qioz"),
        LINGUA("linguaAttack"),
        JEUNEST("JeunEst"),
        LINGUAPHONE("linguaphone"),
        UNDEFINED("undefined")
    }
    private const val LIVE_URL = "https://service.example/"

    var CURRENT_AUTHENTICATION_URL: String = ""

    const val CURRENT_URL = LIVE_URL
    /**
     * Read from the system property eaandroid.auth.base, with the literal as fallback when the
     * property is unset.
     */
    private val QIOZ_AUTHENTICATION_URL = System.getProperty("eaandroid.auth.base", "https://brand-four.example")
    private const val LINGUA_LOGIN_URL = "https://brand-three.example"
    private const val JEUNEST_AUTHENTICATION_URL = "https://brand-one.example"
    private const val LINGUAPHONE_AUTHENTICATION_URL = "https://brand-two.example"
    var ASSESSMENT_TEST_BASE_URL: String = "globalexam"
    /**
     * These defaults last only until init; DOMAIN_CURRENT is read here, so it starts as
     * "linguaphone".
     */
    var APP_TYPE: ApplicationType = ApplicationType.LINGUAPHONE
    var DOMAIN_CURRENT: String = APP_TYPE.type

    init {
        // Example: "Qioz" uppercases to "QIOZ". It fails against "JEUNEST" and "LINGUAATTACK",
        // then matches "QIOZ", so the QIOZ branch runs and the branches after it are skipped.
        when {
            "Qioz".toUpperCase() == ApplicationType.JEUNEST.type.toUpperCase() -> {
                APP_TYPE = ApplicationType.JEUNEST
                // JEUNEST uses "grandest" instead of its lowercased name; isJeunest(context)
                // checks the same string.
                DOMAIN_CURRENT = "grandest"
                CURRENT_AUTHENTICATION_URL = JEUNEST_AUTHENTICATION_URL
            }
            "Qioz".toUpperCase() == ApplicationType.LINGUA.type.toUpperCase() -> {
                APP_TYPE = ApplicationType.LINGUA
                DOMAIN_CURRENT = ApplicationType.LINGUA.name.toLowerCase()
                CURRENT_AUTHENTICATION_URL = LINGUA_LOGIN_URL
            }
            "Qioz".toUpperCase() == ApplicationType.QIOZ.type.toUpperCase() -> {
                APP_TYPE = ApplicationType.QIOZ
                DOMAIN_CURRENT = ApplicationType.QIOZ.name.toLowerCase()
                CURRENT_AUTHENTICATION_URL = QIOZ_AUTHENTICATION_URL
            }
            "Qioz".toUpperCase() == ApplicationType.LINGUAPHONE.type.toUpperCase() -> {
                APP_TYPE = ApplicationType.LINGUAPHONE
                DOMAIN_CURRENT = ApplicationType.LINGUAPHONE.name.toLowerCase()
                CURRENT_AUTHENTICATION_URL = LINGUAPHONE_AUTHENTICATION_URL
            }
        }
    }

    /**
     * These links must stay below init. Placed above it, they would be built from the empty
     * CURRENT_AUTHENTICATION_URL. The {language} text is kept literally.
     */
    var REGISTER_LINK: String = CURRENT_AUTHENTICATION_URL + "/{language}/user/register?mobile=android"
    var LOGIN_LINK: String = CURRENT_AUTHENTICATION_URL + "/{language}/user/login?mobile=android"
    var FORGOT_LINK: String = CURRENT_AUTHENTICATION_URL + "/{language}/user/password?mobile=android"


    /**
     * These checks read the password_scheme resource and do not depend on APP_TYPE.
     */
    fun isQioz(context: Context): Boolean = context.getString(R.string.password_scheme) == "qioz"
    fun isLingua(context: Context): Boolean = context.getString(R.string.password_scheme) == "lingua"
    fun isJeunest(context: Context): Boolean = context.getString(R.string.password_scheme) == "grandest"
    fun isLinguaphone(context: Context): Boolean = context.getString(R.string.password_scheme) == "linguaphone"

    /**
     * These follow APP_TYPE, which is a var, so they reflect any later reassignment.
     */
    fun isQioz(): Boolean = APP_TYPE == ApplicationType.QIOZ
    fun isLingua(): Boolean = APP_TYPE == ApplicationType.LINGUA
    fun isJeunest(): Boolean = APP_TYPE == ApplicationType.JEUNEST
    fun isLinguaphone(): Boolean=APP_TYPE==ApplicationType.LINGUAPHONE


    /**
     * Like the other links, this is built after init and so uses the chosen authentication URL.
     */
    var LINKEDIN_LINK: String = CURRENT_AUTHENTICATION_URL + "/{language}/sign-in-with-linkedin?mobile=android"


}

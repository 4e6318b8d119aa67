/*
 * Wraps a private SharedPreferences store, offering typed getters with fixed defaults and a
 * generic setValue that writes Boolean, String or Long values through apply. Dedicated helpers for
 * the token, API hash, rating timestamp, tutorial flag and last language are built on these
 * primitives. The rating timestamp is stored as a String and parsed back to Long on read.
 */
package com.galvitro.eaandroid.data.prefs

import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtil(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        private val name = "app"
        val KEY_FIRST_TIME = "First time"
        val USER_TOKEN = "USER_TOKEN"
        val RATE_APP_TIMESTAMP = "RATE_APP_TIMESTAMP"
        val API_HASH = "api_hash"
        val CAREER_TUTORIAL = "career_tutorial"
        val LAST_LANGUAGE = "language"
    }

    fun getBoolean(key: String): Boolean? {
        // An absent key reads as true, so a flag that was never written counts as set.
        return sharedPreferences.getBoolean(key, true)
    }

    fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun getLong(key: String): Long? {
        // An absent key reads as 0.
        return sharedPreferences.getLong(key, 0)
    }

    fun <T> setValue(key: String, value: T) {
        val editor = sharedPreferences.edit()
        // Only Boolean, String and Long are written; a value of any other type leaves the editor
        // unchanged before apply.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }

    fun getUserToken(): String? {
        return getString(USER_TOKEN)
    }

    fun saveToken(token: String) {
        setValue(USER_TOKEN, token)
    }

    fun removeToken() {
        val editor = sharedPreferences.edit()
        editor.remove(USER_TOKEN)
        editor.apply()
    }

    fun saveApiHash(value: String) {
        setValue(API_HASH, value)
    }

    fun getApiHash(): String? {
        // A missing or empty hash yields an empty string; otherwise the stored value is read a
        // second time and returned.
        return if (getString(API_HASH).isNullOrEmpty()) {
            ""
        } else {
            getString(API_HASH)
        }
    }

    fun removeApiHash() {
        val editor = sharedPreferences.edit()
        editor.remove(API_HASH)
        editor.apply()
    }

    fun saveAppRatingNow() {
        val timestamp = System.currentTimeMillis().toString()
        saveAppRatingTimestamp(timestamp)
    }

    fun checkAppWasRated() {
        // Stores the sentinel "-1" in place of a real time, which getAppRatingTimestamp returns as
        // -1.
        val timestamp = "-1"
        saveAppRatingTimestamp(timestamp)
    }

    fun saveAppRatingTimestamp(timestamp: String) {
        setValue(RATE_APP_TIMESTAMP, timestamp)
    }

    fun getAppRatingTimestamp(): Long? {
        // A null or empty string maps to 0; otherwise toLong parses it, e.g. "-1" becomes -1 and a
        // string saved by saveAppRatingNow becomes its epoch millis.
        return if (getString(RATE_APP_TIMESTAMP).isNullOrEmpty()) {
            0
        } else {
            getString(RATE_APP_TIMESTAMP)?.toLong()
        }
    }

    fun removeAppRattingTimestamp() {
        val editor = sharedPreferences.edit()
        editor.remove(RATE_APP_TIMESTAMP)
        editor.apply()
    }

    fun saveCareerTutorial():  Unit {
        setValue(CAREER_TUTORIAL, true)
    }

    fun isCareerTutorialSaved(): Boolean {
        // Tests only whether the key is present, not its value, so it is true once
        // saveCareerTutorial has run.
        return sharedPreferences.contains(CAREER_TUTORIAL)
    }

    fun saveLastUsedLanguage(abbreviation: String, native: String) {
        // Joins with a pipe, e.g. "en|English", which getLastUsedLanguage splits back into parts;
        // a pipe inside either argument yields extra elements.
        val language = "$abbreviation|$native"
        setValue(LAST_LANGUAGE,language)
    }

    fun getLastUsedLanguage(): List<String>? {
        return getString(LAST_LANGUAGE)?.split("|")
    }
}

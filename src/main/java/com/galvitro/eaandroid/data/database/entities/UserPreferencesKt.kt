/*
 * Adds extension functions on UserPreferences that rewrite stored language codes in place and
 * compare translation language with lingua.
 */
@file:JvmName("UserPreferencesKt")

package com.galvitro.eaandroid.data.database.entities

fun UserPreferences.setCorrectInterfaceAndTranslationLanguage(){
    if (interfaceLanguage == "en") {
        interfaceLanguage = "en-EA"
    }
    if (translationLanguage == "en"){
        translationLanguage = "en-EA"
    }
    if( interfaceLanguage == "ko"){
        interfaceLanguage = "sk"
    }
}

/**
 * True when no translation language is set, or when it begins with lingua, for example "fr-CA"
 * against "fr".
 */
fun UserPreferences.areLinguaAndTranslationLanguageTheSame(): Boolean =
    (translationLanguage.isEmpty()) || (translationLanguage.startsWith(lingua))

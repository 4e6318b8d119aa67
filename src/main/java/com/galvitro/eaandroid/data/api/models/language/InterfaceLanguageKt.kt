/*
 * Copies a TranslationLanguage field by field into an InterfaceLanguage, and JvmName fixes the
 * class name Java sees.
 */
@file:JvmName("InterfaceLanguageKt")

package com.galvitro.eaandroid.data.api.models.language

fun TranslationLanguage.getAsInterfaceItem(): InterfaceLanguage
{
    return InterfaceLanguage(id, abbreviation, name, nativeName)
}

/*
 * Holds language lists shared by every dialog instance, plus the abbreviations offered for the
 * Alsacien lingua.
 */
@file:JvmName("InterfaceLanguageDialogKt")

package com.galvitro.eaandroid.presentation._common.dialogs

import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage

internal var interfaceLanguageList = mutableListOf<InterfaceLanguage>()

internal var translationLanguageList = mutableListOf<InterfaceLanguage>()

val ALSACIEN_LIST = listOf("en-EA", "fr")

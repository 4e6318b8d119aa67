package com.galvitro.eaandroid.presentation.main.languages

/**
 * Native spelling with the cedilla, so the unaccented "Francais" would not equal it.
 */
const val FRENCH_NATIVE_NAME = "Français"

/*
 * Fallback date, in the yyyy-MM-dd form that the date picker parses.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

const val DEFAULT_DATE = "2000-01-01"

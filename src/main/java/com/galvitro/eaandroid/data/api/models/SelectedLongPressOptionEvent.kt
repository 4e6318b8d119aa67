/*
 * Pairs a chosen option string with an untyped exercise, both read-only.
 */
package com.galvitro.eaandroid.data.api.models

class SelectedLongPressOptionEvent(val option: String, val exercise: Any) {
}

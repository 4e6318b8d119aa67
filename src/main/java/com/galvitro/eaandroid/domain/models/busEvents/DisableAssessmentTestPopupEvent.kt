/*
 * Mutable holder with one string value that defaults to empty.
 */
package com.galvitro.eaandroid.domain.models.busEvents

class DisableAssessmentTestPopupEvent (var value: String = "")

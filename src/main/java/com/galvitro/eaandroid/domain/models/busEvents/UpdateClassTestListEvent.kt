/*
 * Data class with one boolean flag defaulting to false, compared by value.
 */
package com.galvitro.eaandroid.domain.models.busEvents

data class UpdateClassTestListEvent(var doUpdate: Boolean = false)

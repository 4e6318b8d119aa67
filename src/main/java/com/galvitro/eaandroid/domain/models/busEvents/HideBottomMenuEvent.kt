/*
 * Data class with a hide flag defaulting to false and a position defaulting to -1.
 */
package com.galvitro.eaandroid.domain.models.busEvents

data class HideBottomMenuEvent (var hideMenu: Boolean = false, var updateToPosition: Int = -1)

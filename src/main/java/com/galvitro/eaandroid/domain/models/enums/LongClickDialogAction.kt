/*
 * Five actions that carry no data, in a fixed declaration order.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class LongClickDialogAction{
         PLAY,
        SEE_DETAILS,
        FAVORITES,
        DOWNLOADS,
        RESUME
}

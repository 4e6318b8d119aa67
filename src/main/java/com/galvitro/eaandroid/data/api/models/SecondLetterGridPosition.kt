/*
 * Four side positions, with ordinals running from LEFT 0 through BOTTOM 3.
 */
package com.galvitro.eaandroid.data.api.models

enum class SecondLetterGridPosition {
    LEFT,TOP,RIGHT,BOTTOM
}

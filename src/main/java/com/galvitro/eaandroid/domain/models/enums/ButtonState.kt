/*
 * Three named states, CHECK, NEXT and GOTO, with no attached data.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class ButtonState {
    CHECK, NEXT, GOTO
}

/*
 * Button modes; verifyStateType runs one handler for each mode.
 */
package com.galvitro.eaandroid.utils.views

enum class State {
    CHECK, NEXT, GOTO
}

/*
 * Tags set on central menu option views; HIDDEN stops showBottomMenu from showing them again.
 */
package com.galvitro.eaandroid.presentation.main.mainUtils

enum class OptionState {
    HIDDEN, VB, SB, SL, PV, FAVORITES, CAREER, PINYIN, HANZI, LSF, VV, VSB
}

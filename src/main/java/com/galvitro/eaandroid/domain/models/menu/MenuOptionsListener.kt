/*
 * Receives a selected menu row, and the new state of the tips switch.
 */
package com.galvitro.eaandroid.domain.models.menu

interface MenuOptionsListener {
    fun optionSelected(option: MenuOptionsEnum.MenuSuboptions)
    fun tipsSwitch(selected: Boolean)
}

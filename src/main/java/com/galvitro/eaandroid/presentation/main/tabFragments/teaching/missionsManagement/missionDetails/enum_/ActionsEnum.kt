/*
 * Names the change kinds: class, date and exercise changed, and exercise removed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.enum_

enum class ActionsEnum {
    CLASS_CHANGED,
    DATE_CHANGED,
    EXERCISE_CHANGED,
    EXERCISE_REMOVE
}

/*
 * Enumerates four fixed preview types; ordinals follow declaration order.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs

enum class PreviewTypeEnum {
    BASE,
    ASSIGN_MISSION,
    PREVIEW,
    STUDENT_MISSION
}

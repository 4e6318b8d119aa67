/*
 * Names three display kinds: challenges, student panel and teacher panel.
 */
package com.galvitro.eaandroid.presentation.main.mainUtils

enum class DisplayType {
    CHALLENGES, STUDENT_PANEL, TEACHER_PANEL
}

/*
 * Integer codes for homework kinds, numbered one to four.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter

object HomeworkType {
     val ASSIGNMENT = 1
     val ASSESSMENT_TEST = 2
     val SKILL_BOOSTER = 3
     val LEARNING_TRACK = 4
}

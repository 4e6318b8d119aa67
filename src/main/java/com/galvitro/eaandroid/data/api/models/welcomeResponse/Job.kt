/*
 * Holds one job entry with its sector and diploma titles, two diploma flags, and required and
 * optional exercise lists, each paired with its own count.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.exercise.GeneralExerciseInfo

class Job(var nid: String = "",
          var title: String = "",
          var sector_title: String = "",
          var diploma_title: String = "",
          var diploma_obtained: Boolean = false,
          var honored_diploma_obtained: Boolean = false,
          var see_more: String = "",
          var exercises_number: Int = 0,
          var exercises: List<GeneralExerciseInfo> = ArrayList(),

          var optional_exercises_number: Int = 0,
          var optional_exercises: List<GeneralExerciseInfo> = ArrayList(),

          var isMission: Boolean = false){


}

/*
 * Holds recommended photo vocabulary exercises with a title, subtitle, icon and a separately
 * stored exercise count, all defaulting to empty or zero.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo

class RecommendedPhotoVocabs (var title: String = "",
                              var subtitle: String = "",
                      var icon: String = "",
                      var exercises: List<PhotoVocabsInfo> = ArrayList(),
                              var exercises_number: Int = 0){
}

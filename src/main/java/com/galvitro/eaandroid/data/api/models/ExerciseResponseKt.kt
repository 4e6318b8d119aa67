@file:JvmName("ExerciseResponseKt")

package com.galvitro.eaandroid.data.api.models

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.views.chinese.pinyin

/**
 * Score capped at max_points: current_score 12 with max_points 10 returns 10, while 7 returns 7
 * unchanged.
 */
fun TranscriptFocus.currentScoreWithCheck(): Int {
    return if (current_score > max_points) max_points else current_score
}

// Cue with periods and question marks removed; Chinese uses the hanzi form of the cue.
fun VocabularyExpressions.getCueNoPoint(): String {
    return if (!SessionManager.isLinguaChinese()) cue.toString().replace(".", "").replace("?", "")
    else cue.pinyin.hanzi.replace(".", "").replace("?", "")
}

/*
 * Plain holder for score-screen data: the next quartet's path and nid, the earned score, and the
 * screen's message strings.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

class HanziScoreScreen(
    var next_quartet_path: String = "",
    var next_quartet_nid: String = "",
    var score: HanziScore = HanziScore(),
    var your_score_text: String = "",
    var hanzi_great_work: String = "",
    var hanzi_not_bad_score: String = "",
    var you_will_do_better: String = "",
    var you_can_replay_this_unit: String = "",
)

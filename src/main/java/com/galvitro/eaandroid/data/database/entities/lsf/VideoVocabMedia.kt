/*
 * Holds one expression's name, video path, image path and a correctness flag, all empty or false
 * by default.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class VideoVocabMedia {
    var expr_name = ""
    var expr_video_path = ""
    var expr_img_path = ""
    var isCorrect: Boolean = false
}

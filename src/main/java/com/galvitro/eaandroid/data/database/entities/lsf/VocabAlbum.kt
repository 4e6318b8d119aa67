/*
 * Holds one vocabulary entry as strings: its nid, expression name, and video and image paths, all
 * empty by default.
 */
package com.galvitro.eaandroid.data.database.entities.lsf

class VocabAlbum {
        var nid = ""
        var expr_name = ""
        var expr_video_path = ""
        var expr_img_path = ""
    }

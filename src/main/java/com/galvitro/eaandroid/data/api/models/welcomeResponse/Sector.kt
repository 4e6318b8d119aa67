/*
 * Describes a sector by its titles, three cover fields, nid, url, a jobs count string and its list
 * of Job entries, each field having a default value.
 */
package com.galvitro.eaandroid.data.api.models.welcomeResponse

class Sector (
        var title: String = "",
        var field_small_cover_fid: String = "",
        var field_large_cover_fid: String = "",
        var field_wide_cover_fid: String = "",
        var nid: String = "",
        var translated_title: String = "",
        var url: String = "",
        var jobs_number_string: String = "",
        var jobs: List<Job> = ArrayList()
)

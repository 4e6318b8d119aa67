/*
 * An open test-result holder whose fields all have defaults, so it can be built with no arguments.
 */
package com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults

import com.google.gson.annotations.SerializedName

open class TestResult(
    var id: Long = 0L,
    var student_uid: String = "",
    var class_name: String = "",
    var class_id: String = "",
    var result: String = "",
    var completed_date: String = "",
    @SerializedName("csv_export_file") var csvExportFile: String = ""
)

/*
 * Holds one class's assessment record: class, due date, student counts, engagement, an ongoing
 * flag and per-student entries.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class ClassTest(
    var assessment_id:String="",
    var class_id:String?="",
    var class_name:String?="",
    var due_date:String?="",
    var due_date_formatted:List<String> = listOf(),
    var students_count:Int?=0 ,
    var students_engaged:Int? =0,
    var isOngoing:Boolean? = true,
    var students: List<StudentFromClassTest>? = arrayListOf()
)

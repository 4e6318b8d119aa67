/*
 * Turns a list of AssesmentClassResult records into AssesmentDetailsShort summaries, one per
 * record, and can then flatten a summary's students into OrganizationEntity rows. from drives the
 * mapping through createShortAssessment, which copies the id, the class name and a formatted due
 * date. createShortAssessment hands each student to parseAssessmentStudents, which looks up that
 * student's level in the per-user progress JSON by uid. studentToOrganizationEntity reads the
 * className and students that from fills in, and returns an empty list for a summary whose
 * students are null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults.entity

import com.galvitro.eaandroid.data.api.models.teaching.AssesmentClassResult
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.teaching.AssessmentResult
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.google.gson.JsonObject

class AssesmentDetailsShort {

    var id: Int? = null
    var dateTitle: String? = null
    var className: String? = null
    var students: List<StudentDetails>? = null

    data class StudentDetails(
        var id: String? = null,
        var email: String? = null,
        var name: String? = null,
        var progress: Int? = null,
        var cfrLevel: String? = null
    )


    companion object {

        /**
         * Each student becomes one row carrying the summary's className; null names and class
         * names become empty strings, and the raw cfrLevel is passed unchanged to
         * AssessmentResult.getCFR.
         */
        fun studentToOrganizationEntity(item: AssesmentDetailsShort): List<OrganizationEntity> {
            val students = mutableListOf<OrganizationEntity>()
            item.students?.forEach {
                val student = OrganizationEntity(
                    name = it.name ?: "",
                    class_name = item.className ?: "",
                    result = AssessmentResult.getCFR(it.cfrLevel)
                )
                students.add(student)
            }
            return students
        }

        fun from(assessList: List<AssesmentClassResult>): List<AssesmentDetailsShort> {
            val shortAssesmentList = mutableListOf<AssesmentDetailsShort>()

            when {
                // An empty input returns the new empty list at once; otherwise the output keeps
                // the input's order and length.
                assessList.isEmpty() -> return shortAssesmentList
                else -> for (result in assessList) {
                    shortAssesmentList.add(createShortAssessment(result))
                }
            }

            return shortAssesmentList
        }

        private fun createShortAssessment(assessment: AssesmentClassResult): AssesmentDetailsShort {
            val ads = AssesmentDetailsShort()
            // A missing id is stored as -1 rather than left null.
            ads.id = assessment.id?.toInt() ?: -1
            ads.className = assessment.class_details?.className
            // dateTitle is only set when a due date is present, so it stays null otherwise.
            assessment.dueDate?.let { ad_dueDate ->
                ads.dateTitle = DateUtil.getAssignmentDateTime(ad_dueDate.toLong())
            }


            // students stays null, not empty, when class_students is null.
            assessment.class_students?.let { classStudents ->
                ads.students = parseAssessmentStudents(classStudents, assessment.progress_per_user)
            }
            return ads
        }

        private fun parseAssessmentStudents(
            classStudents: List<AssesmentClassResult.ClassStudent>,
            progressPerUser: JsonObject?
        ): List<StudentDetails> {
            val students = mutableListOf<StudentDetails>()
            classStudents.forEach {
                val studentDetails = StudentDetails()
                studentDetails.id = it.uid
                studentDetails.email = it.users_mail
                studentDetails.name = it.student_name


                // A null progressPerUser is treated as having no entry for any student.
                val hasStudentData = progressPerUser?.has(studentDetails.id) == true
                studentDetails.cfrLevel =
                    if (hasStudentData) progressPerUser?.getAsJsonPrimitive(studentDetails.id)?.asString else ""

                students.add(studentDetails)
            }
            return students
        }


    }


}

package com.galvitro.eaandroid.data.api.response

/**
 * Property form of getEngagedStudents(): how many students have scored on at least one exercise.
 */
val AssignmentProgressResponse.engagedStudents: Int
    get() = getEngagedStudents()

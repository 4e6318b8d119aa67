package com.galvitro.eaandroid.presentation.main

import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMissionsResponse

/**
 * Function object, so it can be passed where a response callback is expected.
 */
class StudentMissionsResponseHandler(private val presenter: MainPresenter) :
    (StudentMissionsResponse) -> Unit {

    /**
     * Every response goes to the presenter unchanged.
     */
    override fun invoke(response: StudentMissionsResponse) {
        presenter.storeResponse(response)
    }
}

/*
 * Plain class with mutable status and url, both starting empty; being no data class, it gets no
 * generated equality or copy.
 */
package com.galvitro.eaandroid.data.api.response

class DiplomaResponse {
    var status: String = ""
    var url: String = ""
}

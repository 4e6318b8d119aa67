/*
 * A class reference: its node id and title, both held as strings.
 */
package com.galvitro.eaandroid.data.api.models.teaching

data class StudentClasses(
        val nid: String = "",
        val node_title: String = ""){

}

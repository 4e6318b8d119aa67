/*
 * Holds a list of topics and an untyped summary list, both starting empty.
 */
package com.galvitro.eaandroid.domain.models.lsf

class IntroLsfResponse {
    var text: List<TopicLsf> = arrayListOf()
    var summary: List<Any> = arrayListOf()
}

/*
 * Holds one topic: a question with optional media, answers and text.
 */
package com.galvitro.eaandroid.domain.models.lsf

class TopicLsf {
    var question = ""
    var content: List<TopicMedia>?=null
    var answer: List<String>?=null
    var text: String ?=null
}

/*
 * Turns em-tagged example_hanzi into a blanked or a tag-free string.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.models

/**
 * E.g. "我<em>爱</em>你" with title "爱" gives "我__你".
 */
fun HanziExample.getHanziWithPlaceholder(): String {
    return example_hanzi.replace(("<em>" + title + "</em>"), "__")
}

fun HanziExample.getHanziNoTags(): String {
    return example_hanzi.replace("<em>", "").replace("</em>", "")
}

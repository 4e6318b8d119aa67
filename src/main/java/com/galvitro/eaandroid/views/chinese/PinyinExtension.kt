package com.galvitro.eaandroid.views.chinese

import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString

/**
 * Property form of getPinyin(): the hanzi and pinyin parsed from the object's text form.
 */
val Any.pinyin: PinyinString
    get() = getPinyin()

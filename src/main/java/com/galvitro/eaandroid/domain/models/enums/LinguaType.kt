/*
 * Pairs each language with a short language code string.
 */
package com.galvitro.eaandroid.domain.models.enums

enum class LinguaType(val language: String) {
    ENGLISH("en"), FRENCH("fr"), GERMAN("de"), SPANISH("es"), PORTUGUESE("pt"), ALSACIEN("gsw"), CHINESE("zh") {
        override val specificDescription: String? = "简体中文"
    }, SIGN_LANGUAGE("lsf");

    /**
     * Empty by default; only CHINESE overrides it with a fixed label.
     */
    open val specificDescription: String? = ""
}

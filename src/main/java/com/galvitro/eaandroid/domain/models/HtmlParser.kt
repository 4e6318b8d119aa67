/*
 * Builds HTML strings for display in one of two ways. Either a bold heading and normal text are
 * placed before the given text, or the text has its first em span recoloured word by word.
 */
package com.galvitro.eaandroid.domain.models

object HtmlParser {
    fun getHtmlFromString(text: String?, boldText: String? = null, normalText: String? = null):
            String {
        // When normalText is null, text must be non-null or the !! throws. Otherwise the heading
        // and body go before text.
        return if (normalText == null) changeColorForTextFromTags(text!!)
        else ("<font size='15dp'><b>"
                + boldText + ":</b><br>"
                + normalText + "</font><br>"
                + text)
    }

    // Strips the <em> tags and colours each word that was between them, skipping "[gap]".
    private fun changeColorForTextFromTags(text: String): String {
        val startTagIndex = text.indexOf("<em>")
        val endTagIndex = text.indexOf("</em>")
        var finalString = text.replace("<em>", "").replace("</em>", "")
        if (startTagIndex == -1 || endTagIndex == -1) return finalString

        val stringBetweenTags = finalString.substring(
            startIndex = startTagIndex,
            endIndex = endTagIndex - 4
        )

        val colouredString = stringBetweenTags.split(" ").joinToString(" ") {
            if (it != "[gap]") "<font color='#80E0C9'>$it</font>" else it
        }
        finalString = finalString.replaceRange(startTagIndex, endTagIndex - 4, colouredString)

        return finalString
    }
}

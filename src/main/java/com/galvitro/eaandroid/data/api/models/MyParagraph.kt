/*
 * Paragraph whose text is typed Any, so it can hold non-string JSON values.
 */
package com.galvitro.eaandroid.data.api.models

class MyParagraph(var text: Any = "") {}

package com.galvitro.eaandroid.data.api.converter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Goes before the Gson converter: a response with an empty body becomes null instead of reaching
 * Gson (which fails on end of input); any other body is handed on to the next converter.
 */
val emptyConverterFactory: Converter.Factory = object : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val next: Converter<ResponseBody, Any> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.source().exhausted()) null else next.convert(body)
        }
    }
}

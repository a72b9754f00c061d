package com.telrovik.multiplussuperkartica.data.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The converter every Retrofit builder uses: the DTOs are Kotlin classes named by Jackson's
 * @JsonProperty, so Jackson with its Kotlin module reads and writes them; keys the app does not
 * declare are skipped.
 */
fun apiConverterFactory(): JacksonConverterFactory = JacksonConverterFactory.create(
    jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
)

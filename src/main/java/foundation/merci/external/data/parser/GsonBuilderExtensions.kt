/*
 * Builds a Gson with EnumTypeAdapterFactory registered; the top-level form is exposed to Java as
 * createCustomGsonFrom.
 */
package foundation.merci.external.data.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal fun GsonBuilder.createCustomGson(): Gson {
    val enumTypeAdapterFactory = EnumTypeAdapterFactory()

    return GsonBuilder().registerTypeAdapterFactory(enumTypeAdapterFactory).create()
}

@JvmName("createCustomGsonFrom")
internal fun createCustomGson(builder: GsonBuilder): Gson = builder.createCustomGson()

/*
 * Deserializes JSON into generic types, through a given Gson or a freshly built custom one.
 */
package foundation.merci.external.util.exts

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import foundation.merci.external.data.parser.createCustomGson

import java.lang.reflect.Type

inline fun <reified T> Gson.fromJsonWithAutoTypecast(json: String): T {
    // The anonymous subclass keeps T's full generic type, for example List<String>, which a plain
    // class literal would erase.
    val type = object : TypeToken<T>(){}.type
    return fromJson(json, type)
}

fun <T> parseList(json: String, typeToken: Type): T {
    return GsonBuilder().createCustomGson().fromJson(json, typeToken)
}

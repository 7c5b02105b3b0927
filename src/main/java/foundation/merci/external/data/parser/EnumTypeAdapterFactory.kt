/*
 * Supplies Gson adapters for MCIVoid, whose JSON value is skipped on read and written as null, and
 * for any enum, which is mapped through its SerializedName names. Each enum adapter builds its
 * lookup tables once, and reading an unrecognised string falls back to an unknown constant when
 * one exists. Other types get null, which leaves them to Gson's remaining adapters.
 */
package foundation.merci.external.data.parser

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import foundation.merci.external.data.network.response.MCIVoid
import java.util.HashMap

internal class EnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        if (gson == null || type == null)
            return null

        val rawType = type.rawType as Class<T>

        if (rawType == MCIVoid::class.java) return VoidAdapter()

        return if (rawType.isEnum) {
            EnumTypeAdapter(rawType)
        } else {
            null
        }
    }

    private class VoidAdapter<TT> : TypeAdapter<TT>() {
        override fun write(out: JsonWriter, value: TT?) {
            out.value(null as String?)
        }

        /**
         * skipValue consumes the whole value, including nested objects or arrays, so the reader
         * ends up after it.
         */
        override fun read(`in`: JsonReader): TT? {
            `in`.skipValue()
            return null
        }
    }

    private class EnumTypeAdapter<TT>(classOfT: Class<TT>) : TypeAdapter<TT>() {
        private val nameToConstant: MutableMap<String, TT?> = HashMap()
        private val constantToName: MutableMap<TT?, String> = HashMap()

        init {
            // Each constant is keyed by its SerializedName value, or by toString() when it has no
            // annotation or its field is not found.
            for (constant in classOfT.enumConstants as Array<out Enum<*>>) {
                val constantName = constant.name
                val annotation = try {
                    classOfT.getField(constantName)
                        .getAnnotation(SerializedName::class.java)
                } catch (e: NoSuchFieldException) {
                    null
                }

                var name: String
                if (annotation != null) {
                    name = annotation.value
                    // Alternates go only into the read map, so writing always emits the primary
                    // name. For value "a" with alternate "b", both "a" and "b" read as the
                    // constant, and it writes "a".
                    annotation.alternate.forEach { nameToConstant[it] = constant as TT }
                } else {
                    name = constant.toString()
                }
                nameToConstant[name] = constant as TT
                constantToName[constant as TT] = name
            }
        }

        override fun write(out: JsonWriter, value: TT?) {
            out.value(if (value == null) null else constantToName[value])
        }

        override fun read(`in`: JsonReader): TT? {
            if (`in`.peek() == JsonToken.NULL) {
                `in`.nextNull()
                return null
            }

            var value = nameToConstant[`in`.nextString()]

            // Unrecognised values fall back to an "unknown" constant when the enum declares one
            if (value == null) {
                // The lookup is by serialized name, so the constant must serialize as unknown or
                // UNKNOWN. Lowercase wins when both exist, and with neither the result is null.
                value = if (nameToConstant.containsKey("unknown")) nameToConstant["unknown"]
                else if (nameToConstant.containsKey("UNKNOWN")) nameToConstant["UNKNOWN"]
                else null
            }

            return value
        }
    }
}

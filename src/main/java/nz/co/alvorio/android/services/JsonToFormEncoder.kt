/*
 * Set json, call encode, then read output. output is never reset, so a second encode appends to
 * the first result.
 */
package nz.co.alvorio.android.services

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.text.ParseException

/**
 * Writes a JSON object as form fields, each followed by '&': nested objects as `a[b]=`, arrays as `a[]=`.
 */
class JsonToFormEncoder {
    @JvmField var json: String? = null
    @JvmField var output = StringBuilder()

    @Throws(ParseException::class)
    fun encode() {
        // Both malformed JSON and a root that is not an object surface as ParseException at offset
        // 0.
        val root = try {
            JsonParser.parseString(json)
        } catch (e: JsonParseException) {
            throw ParseException(e.message, 0)
        }
        if (!root.isJsonObject) throw ParseException("Not a JSON object: $json", 0)
        for ((key, value) in root.asJsonObject.entrySet()) add(key, value)
    }

    private fun add(name: String, value: JsonElement) {
        when {
            value.isJsonObject -> for ((key, child) in value.asJsonObject.entrySet()) add("$name[$key]", child)
            value.isJsonArray -> for (child in value.asJsonArray) add("$name[]", child)
            // JSON null adds no pair, and other primitives go through asString. For
            // {"a":{"b":1},"c":[2,3]} the output is a%5Bb%5D=1&c%5B%5D=2&c%5B%5D=3&, with the
            // brackets percent-encoded.
            value.isJsonNull -> Unit
            else -> output.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value.asString, "UTF-8")).append('&')
        }
    }
}

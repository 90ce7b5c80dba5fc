/*
 * A Gson adapter that always writes the full time form with its offset. It reads that form or a
 * bare day, trying the full form first. A bare day parses to midnight in the device's time zone.
 * Text that matches neither form lets ParseException escape from read.
 */
package json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as ISO 8601 text: "2024-05-01T13:30:00+12:00", or a plain day "2024-05-01".
 */
class DateAdapter : TypeAdapter<Date>() {
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format("yyyy-MM-dd'T'HH:mm:ssXXX").format(value))
    }

    override fun read(reader: JsonReader): Date? {
        // nextNull consumes the null token, so the reader moves past it before returning.
        if (reader.peek() == JsonToken.NULL) return reader.nextNull().let { null }
        val text = reader.nextString()
        return try {
            format("yyyy-MM-dd'T'HH:mm:ssXXX").parse(text)
        } catch (e: ParseException) {
            // Reached only when the full form fails; a ParseException here is not caught.
            format("yyyy-MM-dd").parse(text)
        }
    }
}

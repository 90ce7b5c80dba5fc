/*
 * A Gson adapter that stores a Uri as its string. A null Uri goes through value(null), which
 * writes JSON null, and JSON null reads back as null.
 */
package json

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter, value: Uri?) {
        out.value(value?.toString())
    }

    override fun read(reader: JsonReader): Uri? =
        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null } else Uri.parse(reader.nextString())
}

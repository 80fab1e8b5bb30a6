/*
 * Writes a boxed double through the caller's Moshi adapter, then ends the enclosing JSON object,
 * so the writer must already have one open.
 */
package norlevex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

// Writes a double through the given adapter, then closes the current JSON object
public abstract class JsonDoubleWriter {
    public static void writeDouble(double value, JsonAdapter adapter, JsonWriter writer) throws java.io.IOException {
        adapter.toJson(writer, Double.valueOf(value));
        writer.endObject();
    }
}

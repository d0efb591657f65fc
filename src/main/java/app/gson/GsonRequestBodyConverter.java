/*
 * Serializes an outgoing value to JSON with the given TypeAdapter and wraps the bytes as an OkHttp
 * request body typed as UTF-8 JSON.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter newJsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(newJsonWriter, (T)obj);
        // Closing the writer flushes whatever the UTF-8 writer still holds into the buffer;
        // reading the buffer before this could give a truncated or empty body.
        newJsonWriter.close();
        // readByteString drains the whole buffer into an immutable copy, so the body's content is
        // fixed once it is built.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}

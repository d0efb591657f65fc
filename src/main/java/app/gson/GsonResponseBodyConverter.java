/*
 * Parses a Retrofit response body into the declared type with the supplied TypeAdapter, reading
 * characters from the body's charStream, and closes the body whether parsing succeeds or fails.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements Converter {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        JsonReader newJsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            T read = adapter.read(newJsonReader);
            // Requires the parsed value to be the whole document: any content left after it makes
            // the call throw instead of being silently ignored.
            if (newJsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            responseBody.close();
        }
    }
}

package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Adapter factory registered with Gson; this type declares no adapters of its own.
 */
public final class GsonTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Null tells Gson this factory has no adapter for the type, so Gson asks the next factory.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}

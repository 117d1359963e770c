package app.json;

import com.google.gson.TypeAdapterFactory;

/**
 * Adapter factory registered with Gson; this type declares no adapters of its own.
 */
public final class GsonTypeAdapterFactory implements TypeAdapterFactory {
}

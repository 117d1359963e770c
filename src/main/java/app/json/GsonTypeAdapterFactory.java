package app.json;

import com.google.gson.t_2;

/**
 * Adapter factory registered with Gson; this type declares no adapters of its own.
 */
public final class GsonTypeAdapterFactory implements t_2 {
}

/*
 * Retrofit converter factory that builds body converters from one shared Gson instance. For each
 * body type, it wraps the type in a TypeToken and asks Gson for a TypeAdapter. Requests get a
 * GsonRequestBodyConverter. Responses get a TypedHolder built from tag 29, the Gson and the
 * adapter. Annotations and the Retrofit instance are ignored, and a converter is returned for
 * every type.
 */
package converter;

import app.holder.TypedHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {

        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        TypeToken typeToken = TypeToken.get(type);

        Gson gson = this.gson;

        TypeAdapter typeAdapter = gson.getAdapter(typeToken);

        GsonRequestBodyConverter requestBodyConverter = new GsonRequestBodyConverter(gson, typeAdapter);

        return requestBodyConverter;
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] methodAnnotations, Retrofit retrofit) {

        TypeToken typeToken = TypeToken.get(type);

        Gson gson = this.gson;

        TypeAdapter typeAdapter = gson.getAdapter(typeToken);

        TypedHolder responseBodyConverter = new TypedHolder(29, this.gson, typeAdapter, false);

        return responseBodyConverter;
    }
}

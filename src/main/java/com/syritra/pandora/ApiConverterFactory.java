package com.syritra.pandora;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter of the API: Gson, field names as JSON keys (the beans' @SerializedName where a
 * key is not a Java name). Bodies go out as JSON; a fastjson JSONObject body is a Map to Gson and
 * goes out as it is.
 */
public class ApiConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private ApiConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ApiConverterFactory create() {
        return new ApiConverterFactory(new GsonBuilder().disableHtmlEscaping().create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try (Reader reader = body.charStream()) {
                return adapter.fromJson(reader);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, toJson(value, type));
    }

    private String toJson(Object value, Type type) throws IOException {
        // Object-typed bodies are written by their runtime type.
        return type == Object.class ? gson.toJson(value) : gson.toJson(value, type);
    }
}

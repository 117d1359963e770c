/*
 * Immutable holder for the app's connection and device settings: API key, base URL, token, user
 * id, region, locale, device id, environment and version code, set once in the constructor.
 */
package app.model2;

import config.Environment;

public final class AppConfig {

    public final String apiKey;

    public final String baseUrl;

    public final String token;

    public final String userId;

    public final String region;

    public final String locale;

    public final String deviceId;

    public final Environment environment;

    public final int versionCode;

    /**
     * The parameter order differs from the field order: environment comes before locale, and
     * region comes after it. Positional callers must follow this signature, not the field layout.
     */
    public AppConfig(String apiKey, String baseUrl, String token, String userId, Environment environment, String locale, String region, String deviceId, int versionCode) {
        this.apiKey = apiKey;
        this.baseUrl = baseUrl;
        this.token = token;
        this.userId = userId;
        this.environment = environment;
        this.locale = locale;
        this.region = region;
        this.deviceId = deviceId;
        this.versionCode = versionCode;
    }
}

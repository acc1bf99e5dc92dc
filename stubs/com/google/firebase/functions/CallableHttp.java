/*
 * Posts {"data": ...} to base URL, slash and name, then returns "result" or throws "error"; unlike
 * the Firebase SDK, it sets no 70-second timeout.
 */
package com.google.firebase.functions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Stand-in for Firebase Cloud Functions (not served): the callable wire format. POSTs
 * {"data": ...} to base URL + "/" + name and reads {"result": ...} or {"error": {"status", "message"}}.
 */
final class CallableHttp {

    private static final Gson GSON = new Gson();

    private CallableHttp() {
    }

    static Object post(String baseUrl, String name, Object data) throws FirebaseFunctionsException {
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new FirebaseFunctionsException("No functions server is set", FirebaseFunctionsException.Code.UNAVAILABLE);
        }
        String body;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/" + name).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(Collections.singletonMap("data", data)).getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new FirebaseFunctionsException(e.toString(), FirebaseFunctionsException.Code.UNAVAILABLE);
        }
        JsonObject json;
        try {
            json = GSON.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            json = null;
        }
        if (json != null && json.has("error")) {
            JsonObject error = json.getAsJsonObject("error");
            String message = error.has("message") ? error.get("message").getAsString() : "";
            String code = error.has("status") ? error.get("status").getAsString() : "";
            throw new FirebaseFunctionsException(message, FirebaseFunctionsException.Code.fromStatus(code));
        }
        if (status >= 400 || json == null || !json.has("result")) {
            throw new FirebaseFunctionsException("HTTP " + status, FirebaseFunctionsException.Code.INTERNAL);
        }
        JsonElement result = json.get("result");
        // Gson yields every JSON number as a Double (5 comes back as 5.0), unlike the Firebase
        // SDK, which keeps whole numbers as Integer or Long.
        return GSON.fromJson(result, Object.class);
    }
}

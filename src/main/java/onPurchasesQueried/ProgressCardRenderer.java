package onPurchasesQueried;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.billing.Promotion;

/**
 * Reads a promotion from its remote-config value, a JSON object with name, variant and the start
 * and end timestamps.
 */
public final class ProgressCardRenderer {

    private ProgressCardRenderer() {
    }

    /**
     * The promotion stored under key, with key as its id; EMPTY when the value is blank or not a
     * promotion.
     */
    public static Promotion parsePromotion(String key, String json) {
        if (json == null || json.trim().isEmpty()) {
            return Promotion.EMPTY;
        }
        try {
            Promotion promotion = new Gson().fromJson(json, Promotion.class);
            if (promotion == null) {
                return Promotion.EMPTY;
            }
            promotion.setId(key);
            return promotion;
        } catch (JsonParseException e) {
            return Promotion.EMPTY;
        }
    }
}

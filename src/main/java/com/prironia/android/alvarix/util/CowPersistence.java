package com.prironia.android.alvarix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.prironia.android.alvarix.model.EnvironmentParcelable;

import java.security.SecureRandom;

public class CowPersistence {

    private static String TAG = CowPersistence.class.getName();

    private static final String PREFS_FILENAME = "cowPreferences";
    private static final String PREFS_KEY_MQTTID = "mqttId";

    /**
     * Returns a MQTT ID that was either previously persisted or newly constructed.<br/>
     * A new ID is the OAuth token, or a unique random ID as the final fallback.
     */
    public static String getMqttId(Context context, EnvironmentParcelable env) {

        final SharedPreferences preferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        String mqttId;

        // Return saved ID, if exists.
        if (preferences.contains(PREFS_KEY_MQTTID)) {
            // A stored ID is returned as-is, so the ID stays fixed across launches once persisted.
            mqttId = preferences.getString(PREFS_KEY_MQTTID, null);
        }

        // If no existing ID was found, construct a new one using the OAuth or
        // a newly generated unique random ID.
        else {
            mqttId = env.getOAuthToken();
            // A null or blank token falls back to a random ID.
            if (mqttId == null || mqttId.trim().equals("")) {
                mqttId = CowPersistence.createMqttId();
            }
            CowPersistence.storeMqttId(preferences, mqttId);
        }

        return mqttId;
    }

    /**
     * Alphabet used for randomly generated MQTT IDs.
     */
    private static final char[] symbols;
    static {
        StringBuilder builder = new StringBuilder();
        for (char ch = '0'; ch <= '9'; ++ch) {
            builder.append(ch);
        }
        for (char ch = 'a'; ch <= 'z'; ++ch) {
            builder.append(ch);
        }
        for (char ch = 'A'; ch <= 'Z'; ++ch) {
            builder.append(ch);
        }
        symbols = builder.toString().toCharArray();
    }
    private static final SecureRandom random = new SecureRandom();
    private static String createMqttId() {
        // 23 characters drawn from the 62-symbol alphabet below.
        char[] buf = new char[23];
        for (int idx = 0; idx < buf.length; ++idx) {
            buf[idx] = symbols[random.nextInt(symbols.length)];
        }

        return new String(buf);
    }

    private static void storeMqttId(SharedPreferences preferences, String mqttId) {
        Log.i(TAG, "persisting new MQTT ID");

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CowPersistence.PREFS_KEY_MQTTID, mqttId);
        // apply writes asynchronously, but the in-memory preferences are updated at once, so the
        // next read in this process sees the ID.
        editor.apply();
    }
}

package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.fortune.yfortune.model.Asterism;

/**
 * The get12astro map in JSON order: numeric values are counters and are skipped, the others hold
 * an "Asterism" object.
 */
public class AstrologyResponse extends LinkedHashMap<String, JsonElement> {

    public List<Asterism> getEntries() {
        List<Asterism> entries = new ArrayList<>();
        Gson gson = new Gson();
        for (Map.Entry<String, JsonElement> entry : entrySet()) {
            // Only object values carry an entry; numeric counters fail isJsonObject and are
            // skipped.
            if (entry.getValue().isJsonObject()) {
                // An object without an Asterism key adds a null element here.
                entries.add(gson.fromJson(entry.getValue().getAsJsonObject().get("Asterism"), Asterism.class));
            }
        }
        return entries;
    }
}

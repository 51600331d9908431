package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Keeps the rows of the "data" array that deposit_money's payment reply carries. */
public final class DataParser {
    public final ArrayList<JSONObject> items = new ArrayList<>();

    /** Replaces the kept rows with the objects of {@code data}, in order. */
    public void parse(JSONArray data) throws JSONException {
        // The list is cleared first, so a failed parse leaves only the rows read before the bad
        // entry.
        items.clear();
        for (int i = 0; i < data.length(); i++) {
            items.add(data.getJSONObject(i));
        }
    }
}

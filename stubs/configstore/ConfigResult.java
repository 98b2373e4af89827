// Stand-in for Firebase Remote Config's ConfigContainer: a set of key/value configs and the time
// they were fetched (key), which tells two fetches apart.
package configstore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class ConfigResult {
    /** The fetch time of in-app defaults, which were never fetched. */
    public static final Date defaultFetchTime = new Date(0L);

    public final JSONObject configs;
    public final Date key;

    /** Experiments and personalization metadata are accepted and not kept: none are used here. */
    public ConfigResult(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.key = fetchTime;
    }
}

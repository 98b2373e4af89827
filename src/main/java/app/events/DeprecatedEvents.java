/*
 * Keeps two lists built from the app settings' restrictiveDataSetting JSON, and filters events
 * with one of them. loadDeprecatedEvents parses the JSON. An event whose config has
 * is_deprecated_event true goes into deprecatedEventNames; any other event becomes a
 * DeprecatedEvent rule in deprecatedRules, holding its deprecated_param names.
 * removeDeprecatedEvents drops events whose name is in deprecatedEventNames, but only while
 * enabled is true. Loading and filtering are separate calls that share this static state.
 */
package app.events;

import com.facebook.appevents.AppEvent;
import com.facebook.internal.Validate;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.FacebookSdk;

import app.guard.CrashGuard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeprecatedEvents {
    /**
     * Raw set of the names of fully deprecated events. Each load adds to it and this class never
     * clears it, so names from earlier loads stay.
     */
    public static final HashSet deprecatedEventNames = new HashSet();

    public static boolean enabled;

    /**
     * Rules for events that are kept but have deprecated parameters. The list is cleared and
     * rebuilt on each load whose string parses.
     */
    public static final ArrayList deprecatedRules = new ArrayList();

    public static final class DeprecatedEvent {
        public List<String> deprecatedParams;
        public final String name;

        public DeprecatedEvent(String name, ArrayList deprecatedParams) {
            this.name = name;
            this.deprecatedParams = deprecatedParams;
        }
    }

    /**
     * Removes, in place, every event whose f value is in deprecatedEventNames. Removal goes
     * through the iterator so the list can shrink during the walk. Nothing is removed unless
     * enabled is true. Any Throwable goes to CrashGuard.handleThrowable instead of reaching the caller.
     */
    public static void removeDeprecatedEvents(ArrayList events) {
        if (CrashGuard.isCrashing(DeprecatedEvents.class)) {
            return;
        }
        try {
            if (enabled) {
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    if (deprecatedEventNames.contains(((AppEvent) it.next()).name)) {
                        it.remove();
                    }
                }
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(DeprecatedEvents.class, th);
        }
    }

    public static synchronized void loadDeprecatedEvents() {
        synchronized (DeprecatedEvents.class) {
            if (CrashGuard.isCrashing(DeprecatedEvents.class)) {
                return;
            }
            try {
                // This throws if the SDK is not initialized; the catch (Exception) below swallows
                // that and nothing changes.
                Validate.sdkInitialized();
                FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.applicationId, false);
                // With no settings yet, both lists stay as they were.
                if (appSettings == null) {
                    return;
                }
                String setting = appSettings.restrictiveDataSetting;
                if (!setting.isEmpty()) {
                    // Example:
                    // {"old_buy":{"is_deprecated_event":true},"buy":{"deprecated_param":["coupon"]}}
                    // adds old_buy to the name set and adds the rule ("buy", ["coupon"]) to
                    // deprecatedRules.
                    JSONObject settings = new JSONObject(setting);
                    // Clearing happens only after the string has parsed, so a malformed string
                    // leaves the old rules in place. A later getJSONObject failure stops the loop,
                    // keeping only the rules read so far.
                    deprecatedRules.clear();
                    Iterator<String> keys = settings.keys();
                    while (keys.hasNext()) {
                        String eventName = keys.next();
                        JSONObject eventConfig = settings.getJSONObject(eventName);
                        if (eventConfig != null) {
                            // optBoolean gives false when the key is missing or not a boolean, so
                            // such events fall to the rule branch.
                            if (eventConfig.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(eventName);
                            } else {
                                JSONArray params = eventConfig.optJSONArray("deprecated_param");
                                DeprecatedEvent deprecatedEvent = new DeprecatedEvent(eventName, new ArrayList());
                                // With no deprecated_param array, the rule keeps the empty list
                                // given to the constructor.
                                if (params != null) {
                                    ArrayList<String> paramNames;
                                    try {
                                        paramNames = new ArrayList<>();
                                        for (int i = 0; i < params.length(); i++) {
                                            paramNames.add(params.getString(i));
                                        }
                                    } catch (JSONException e) {
                                        // One bad element discards the whole list for this event
                                        // rather than keeping part of it.
                                        paramNames = new ArrayList<>();
                                    }
                                    deprecatedEvent.deprecatedParams = paramNames;
                                }
                                deprecatedRules.add(deprecatedEvent);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // malformed settings are ignored
            } catch (Throwable th) {
                // Exceptions were already taken by the catch above, so only Errors reach
                // CrashGuard here.
                CrashGuard.handleThrowable(DeprecatedEvents.class, th);
            }
        }
    }
}

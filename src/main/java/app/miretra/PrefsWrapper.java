/*
 * Wraps the context's default shared preferences for string values: a missing key reads as "1",
 * and each write commits synchronously.
 */
package app.miretra;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsWrapper {
    public final Context context;

    public PrefsWrapper(Context context) {
        this.context = context;
    }

    public final String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key,"1");
    }

    public final void putString(String key,String value){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(key,value);
        // commit() blocks the calling thread until the write finishes, and its boolean success
        // result is dropped.
        edit.commit();
    }
}

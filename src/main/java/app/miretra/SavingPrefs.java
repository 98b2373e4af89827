/*
 * Gives static string access to the private "pref_saving" file through the application instance.
 * getPref returns null for an absent key. Writes and removals use apply(), which updates memory at
 * once and saves to disk in the background.
 */
package app.miretra;

import android.content.Context;

import com.galvetro.clap.finder.lostphone.whistle.App;

public final class SavingPrefs {
    public static SavingPrefs instance;

    public static void removePref(String key){
        App.getInstance().getSharedPreferences("pref_saving",Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static SavingPrefs getInstance(){
        if(instance == null){
            instance = new SavingPrefs();
        }
        return instance;
    }

    public static String getPref(String key){
        return App.getInstance().getSharedPreferences("pref_saving",Context.MODE_PRIVATE).getString(key,null);
    }

    public static void setPref(String key,String value){
        App.getInstance().getSharedPreferences("pref_saving",Context.MODE_PRIVATE).edit().putString(key,value).apply();
    }
}

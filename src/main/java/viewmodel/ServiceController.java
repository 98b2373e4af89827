/*
 * Holds screen state shared across the app and one service switch. A static LiveData flag is read
 * by every observer, and a static call passes the vibration on/off choice to PocketRemovalService.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galvetro.clap.finder.lostphone.whistle.App;
import com.galvetro.clap.finder.lostphone.whistle.services.PocketRemovalService;

import app.viewmodel.BaseViewModel;

/**
 * View model of the find, sound and pocket screens. running is set once the clap service is
 * started from the countdown result; setVibrate switches the vibration service.
 */
public class ServiceController extends BaseViewModel {
    /**
     * Static, so all instances and observers share one flag; it starts as FALSE rather than null.
     */
    public static final MutableLiveData<Boolean> running = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Starts the vibration service when on is true and stops it otherwise. Every caller is in this
     * app's process, so the application instance stands in for context.
     */
    public static void setVibrate(Context context, boolean on) {
        PocketRemovalService.toggleVibrationService(App.getInstance(), on);
    }
}

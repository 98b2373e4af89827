/*
 * Shows the bundled sounds as a list. initData reads the names under the assets folder "sound",
 * maps them onto SoundItems in a fixed order and puts them in the rv_animal RecyclerView. While
 * the fragment is resumed, a receiver saves the music-stream volume to SavingPrefs each time the
 * volume changes. On destroy, the shared SoundPlayer is stopped.
 */
package app.findphone.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ads.AdsKt;
import app.binding.LinearImageViewBinding;
import app.click.FlashlightClickListener;
import app.miretra.SavingPrefs;
import app.miretra.SoundPlayer;
import app.model.SoundItem;
import app.ui.SoundListAdapter;
import compat.ResourceUtils;
import com.galvetro.clap.finder.lostphone.whistle.R;

import java.util.ArrayList;

public class SoundListFragment extends BindingFragment {

    public static final int defaultCode = 0;
    /**
     * Stays null until the first volume broadcast arrives, and is replaced on each one.
     */
    public AudioManager audioManager = null;

    public ArrayList<SoundItem> soundItems;

    @Override
    public final void initViews() {

    }


    /**
     * Registered in onResume and unregistered in onPause, so volume is tracked only while the
     * screen is in front.
     */
    public final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager = manager;
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Stores the STREAM_MUSIC index as a string, so readers must parse it back.
                SavingPrefs.getInstance().setPref("KEY_CURRENT_VOLUME", String.valueOf(currentVolumeIndex));
            }
        }
    };

    @Override
    public final void initData() {
        // Does nothing when the fragment is not attached to a context and an activity.
        if (context == null || getActivity() == null) {
            return;
        }
        AdsKt.logEvent(context, "change_sound_screen");
        soundItems = new ArrayList<>();

        ArrayList<String> paths = new ArrayList<>();
        try {
            // Each asset name x becomes the path "sound/x", in the order the asset list returns
            // them.
            String[] list = context.getAssets().list("sound");
            for (String name : list) {
                Log.i("Sound123", name + " sound/" + name);
                paths.add("sound/" + name);
            }
            // addSoundItems reads paths 0 to 9, so fewer than ten assets throws and is caught
            // below. For example, with five assets the items from paths 0, 2, the blank entry, 3
            // and 4 are added, then get(5) throws, and only those five items are shown.
            addSoundItems(paths);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rv_animal is known to exist because inflateBinding checked it.
        RecyclerView rows = ViewBindings.findChildViewById(binding.getRoot(), R.id.rv_animal);
        rows.setLayoutManager(new LinearLayoutManager(context));
        rows.setAdapter(new SoundListAdapter(soundItems));

        ((LinearImageViewBinding) binding).imageView.setOnClickListener(new FlashlightClickListener(this, 3));
    }


    @Override
    public final ViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Each required view is checked in turn, and missingId follows the step reached. If icBack
        // is found but layoutDontFocus is not, the exception names layoutDontFocus.
        View root = inflater.inflate(R.layout.frg_change_sound, container, false);
        int missingId = R.id.icBack;
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.icBack);
        if (backIcon != null) {
            missingId = R.id.layoutDontFocus;
            View dontFocusView = ViewBindings.findChildViewById(root, R.id.layoutDontFocus);
            if (dontFocusView != null) {
                missingId = R.id.rv_animal;
                if ((RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_animal) != null) {
                    missingId = R.id.toolbar;
                    if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.toolbar) != null) {
                        return new LinearImageViewBinding((LinearLayout) root, backIcon, dontFocusView);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The list order differs from the path order. Index 0 is path 0, index 1 is path 2 and index 2
     * is a blank item. Indices 3 to 9 take paths 3 to 9, and path 1 comes last at index 10. The
     * sound behind each label therefore depends on the order of the asset list.
     */
    public final void addSoundItems(ArrayList<String> paths) {
        soundItems.add(new SoundItem(R.drawable.openmoji_cat_face, R.string.cat_des, paths.get(0)));
        soundItems.add(new SoundItem(R.drawable.ic_dog, R.string.dog_des, paths.get(2)));
        // The blank item, with zero ids and an empty path, takes position 2 and moves each later
        // item down by one.
        soundItems.add(new SoundItem(0, 0, ""));
        soundItems.add(new SoundItem(R.drawable.ic_girls, R.string.girl_des, paths.get(3)));
        soundItems.add(new SoundItem(R.drawable.ic_whistle, R.string.whistle_des, paths.get(4)));
        soundItems.add(new SoundItem(R.drawable.ic_hello, R.string.hello_des, paths.get(5)));
        soundItems.add(new SoundItem(R.drawable.ic_car, R.string.car_des, paths.get(6)));
        soundItems.add(new SoundItem(R.drawable.ic_door, R.string.door_des, paths.get(7)));
        soundItems.add(new SoundItem(R.drawable.ic_party_face, R.string.party_des, paths.get(8)));
        soundItems.add(new SoundItem(R.drawable.ic_police, R.string.police_des, paths.get(9)));
        soundItems.add(new SoundItem(R.drawable.ic_calvary, R.string.cavalry_des, paths.get(1)));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            SoundPlayer soundPlayer = SoundPlayer.getInstance();
            // Stops the shared player so a sound does not keep playing after the screen is gone;
            // any failure is ignored.
            soundPlayer.stop();
        } catch (Exception ex) {
            // ignore
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        context.unregisterReceiver(volumeReceiver);

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (context == null || getActivity() == null) {
            return;
        }
        AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // From API level 33 on, registration goes through ResourceUtils.registerReceiver; older
        // versions register directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ResourceUtils.registerReceiver(context, volumeReceiver, intentFilter);
        } else {
            context.registerReceiver(volumeReceiver, intentFilter);
        }
    }

}

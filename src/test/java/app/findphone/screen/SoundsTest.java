/*
 * Covers picking an alarm sound: the find screen's grid in clap and pocket mode,
 * PlaySoundActivity's preview, volume, duration chips and apply, and the change-sound list. setUp
 * makes every media source playable, turns the change-sound interstitial off and adds a camera.
 * openHome sets the mode before building the home screen, and tapSound clicks a grid row and
 * returns the intent of the player it launched. openWhileVocalServiceRuns opens that player while
 * VocalService is listed as running. Stored choices are checked through SavingPrefs, the default
 * preferences and the package-named preferences.
 */
package app.findphone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.services.VocalService;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.binding.LinearImageViewBinding;

import app.miretra.SavingPrefs;
import app.miretra.SoundPlayer;
import app.ui.SoundAdapter;
import config.AppConfig;

/** The sound grid of the find screen, PlaySoundActivity and the change-sound list. */
@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every data source gets a 1000 ms duration and no preparation delay, so ShadowMediaPlayer
        // accepts whatever sound is loaded.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // 0 keeps the change-sound interstitial off; tests that want it set 1.
        AppConfig.interSound = "0";
        // playingState is static, so it is cleared before each test.
        PlaySoundActivity.playingState.setValue(false);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /**
     * main_mode is written before the activity is built, so the grid loads that mode's sounds.
     */
    private FindPhoneFragment openHome(String mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main_mode", mode).commit();
        HomeActivityScreen home = Robolectric.buildActivity(HomeActivityScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.ln_main);
        return (FindPhoneFragment) fragment;
    }

    private Intent tapSound(FindPhoneFragment fragment, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; the
        // positions tapped here are near the top.
        fragment.binding.rvAnimal.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click launches the player for result, and its intent is what the tests inspect.
        return shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
    }

    /** Opens the player while VocalService is listed as running, and waits for the player to stop it. */
    private PlaySoundActivity openWhileVocalServiceRuns(Intent play) {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, VocalService.class);
        // This list is what makes VocalService appear to be running when the player opens.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        PlaySoundActivity player = Robolectric.buildActivity(PlaySoundActivity.class, play).setup().get();
        Intent stopped;
        do {
            // Other services may be stopped first, so the queue is read until VocalService
            // appears. If it never does, null is returned and the loop throws, failing the test.
            stopped = shadowOf(player).getNextStoppedService();
        } while (!stopped.getComponent().getClassName().equals(VocalService.class.getName()));
        return player;
    }

    @Test
    public void clapGridOpensPlayerWhichPlaysSetsAndApplies() {
        // Clap mode reads its highlighted position from KEY_POSITION2, so the grid opens with row
        // 3 selected.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt("KEY_POSITION2", 3).commit();
        FindPhoneFragment fragment = openHome("1");
        // Ten clap sounds, ordered by their file numbers: position 0 is file 1 and position 9 is
        // file 10.
        assertEquals(10, fragment.soundAdapter.getItemCount());
        assertEquals("sound/1-cat-meowing.mp3", fragment.soundAdapter.items.get(0).soundId);
        assertEquals("sound/10-cavalry.mp3", fragment.soundAdapter.items.get(9).soundId);
        assertEquals(3, SoundAdapter.selectedPosition);

        Intent play = tapSound(fragment, 1);
        assertEquals(PlaySoundActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("sound/2-dog.mp3", play.getStringExtra("soundID"));
        // nameSound carries a string resource id, not the text; the text is stored as SOUND_NAME
        // on apply.
        assertEquals(R.string.dog_des, play.getIntExtra("nameSound", 0));

        // A running VocalService is stopped when the player opens.
        PlaySoundActivity player = openWhileVocalServiceRuns(play);
        // Stopping the service writes StopService 1, as deactivating the clap toggle does.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(context).getString("StopService", null));

        // Both play buttons start and stop the preview.
        player.binding.btnPlay.performClick();
        assertTrue(SoundPlayer.getInstance().isPlaying());
        // The label alternates between pause and play with each click.
        assertEquals(player.getString(R.string.pause), player.binding.tvPlay.getText().toString());
        player.binding.btnPlay.performClick();
        assertFalse(SoundPlayer.getInstance().isPlaying());
        assertEquals(player.getString(R.string.play), player.binding.tvPlay.getText().toString());
        player.binding.btnPlay2.performClick();
        assertTrue(SoundPlayer.getInstance().isPlaying());
        player.binding.btnPlay2.performClick();
        assertFalse(SoundPlayer.getInstance().isPlaying());

        // The volume seek bar sets and stores the volume.
        player.binding.seekbar.setProgress(5);
        // Progress 5 is stored as the string 5 and applied to the music stream as volume 5.
        assertEquals("5", SavingPrefs.getPref("volume"));
        assertEquals(5, ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // The sound switch greys and enables the controls.
        player.binding.soundbox.setChecked(false);
        // Unchecking the sound switch disables the seek bar and the duration chips.
        assertFalse(player.binding.seekbar.isEnabled());
        assertFalse(player.binding.tv1m.isEnabled());
        player.binding.soundbox.setChecked(true);
        assertTrue(player.binding.seekbar.isEnabled());
        assertTrue(player.binding.tv1m.isEnabled());

        // The 1 m chip makes apply store 60000 ms.
        player.binding.tv1m.performClick();
        player.binding.btnApply.performClick();
        // Apply closes the player after writing the sound id, duration, name, a position and
        // soundbox 1.
        assertTrue(player.isFinishing());
        assertEquals("sound/2-dog.mp3", SavingPrefs.getPref("KEY_SOUND_ID"));
        assertEquals("60000", SavingPrefs.getPref("KEY_TIME"));
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        assertEquals(context.getString(R.string.dog_des), settings.getString("SOUND_NAME", null));
        assertTrue(settings.contains("position_sound"));
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(context).getString("soundbox", null));

        // The grid highlights the chosen sound.
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the grid has moved its highlight to the applied row 1 and stored it as the
        // clap position.
        assertEquals(1, SoundAdapter.selectedPosition);
        assertEquals(1, settings.getInt("KEY_POSITION2", -1));

        // With the change-sound interstitial flag the no-fill ad leads on to the player, and the touch shield goes.
        AppConfig.interSound = "1";
        // Even with the interstitial on, the tap still reaches the player with the next row's
        // sound.
        assertEquals("sound/3-hey-stay-here.mp3", tapSound(fragment, 2).getStringExtra("soundID"));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The shield that blocks touches while the ad is tried is gone two seconds later.
        assertEquals(View.GONE, fragment.binding.layoutDontFocus.getVisibility());
    }

    @Test
    public void pocketGridThroughInterstitialThenChangeSoundListAndBack() {
        AppConfig.interSound = "1";
        // Pocket mode reads KEY_POSITION3 instead.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt("KEY_POSITION3", 2).commit();
        FindPhoneFragment fragment = openHome("2");
        assertEquals(9, fragment.soundAdapter.getItemCount());
        // Pocket files are not in number order: position 6 holds file 2 and position 8 holds file
        // 8.
        assertEquals("sound_pocket/2-train-crossing-bell.mp3", fragment.soundAdapter.items.get(6).soundId);
        assertEquals("sound_pocket/8-truck-horn.mp3", fragment.soundAdapter.items.get(8).soundId);
        assertEquals(2, SoundAdapter.selectedPosition);

        // The change-sound interstitial finds no fill; the player opens anyway and the touch shield goes.
        Intent play = tapSound(fragment, 1);
        assertEquals("sound_pocket/3-emergency-alert.mp3", play.getStringExtra("soundID"));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, fragment.binding.layoutDontFocus.getVisibility());

        PlaySoundActivity player = Robolectric.buildActivity(PlaySoundActivity.class, play).setup().get();
        // In pocket mode only the second play button is shown.
        assertEquals(View.GONE, player.binding.btnPlay.getVisibility());
        assertEquals(View.VISIBLE, player.binding.btnPlay2.getVisibility());
        player.binding.btnApply.performClick();
        assertEquals("sound_pocket/3-emergency-alert.mp3", SavingPrefs.getPref("KEY_SOUND_ID_POCKET"));
        // Pocket apply writes only the pocket key, and the clap sound key stays unset.
        assertEquals(null, SavingPrefs.getPref("KEY_SOUND_ID"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SoundAdapter.selectedPosition);
        assertEquals(1, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("KEY_POSITION3", -1));

        // The change-sound button opens the sound list, which records volume changes and goes back.
        HomeActivityScreen home = (HomeActivityScreen) fragment.requireActivity();
        fragment.binding.btnChangeSound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The change-sound button replaces the grid in R.id.ln_main with the list.
        SoundListFragment list = (SoundListFragment) home.getSupportFragmentManager().findFragmentById(R.id.ln_main);
        // Eleven entries, with the last clap sound at index 10; one of them carries no sound.
        assertEquals(11, list.soundItems.size());
        assertEquals("sound/10-cavalry.mp3", list.soundItems.get(10).soundId);
        // Its rows open the player with their sound; the entry with no sound opens nothing.
        RecyclerView rows = list.binding.getRoot().findViewById(R.id.rv_animal);
        assertEquals(11, rows.getAdapter().getItemCount());
        // Cleared so the null check below sees only launches from the next click.
        shadowOf(home).clearNextStartedActivities();
        // Position 2 is the entry with no sound, so clicking it launches nothing.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Position 1 opens the same dog sound as position 1 of the clap grid.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent row = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaySoundActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("sound/2-dog.mp3", row.getStringExtra("soundID"));
        assertEquals(R.string.dog_des, row.getIntExtra("nameSound", 0));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // The volume broadcast makes the app store the current music volume as KEY_CURRENT_VOLUME.
        home.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", SavingPrefs.getPref("KEY_CURRENT_VOLUME"));
        ((LinearImageViewBinding) list.binding).imageView.performClick();
        // The back image returns to the grid, which shows the 9 pocket sounds again because the
        // mode is still 2.
        shadowOf(Looper.getMainLooper()).idle();
        FindPhoneFragment back = (FindPhoneFragment) home.getSupportFragmentManager().findFragmentById(R.id.ln_main);
        assertEquals(9, back.soundAdapter.getItemCount());
    }

    @Test
    public void applyStoresEachChipDurationAndUnknownStoredTimeFallsBackTo15s() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main_mode", "1").commit();
        Intent play = new Intent(context, PlaySoundActivity.class).putExtra("soundID", "sound/2-dog.mp3");
        // Chips and stored milliseconds pair by index: 15 s is 15000 and 2 m is 120000.
        int[] chips = {R.id.tv_15s, R.id.tv_30s, R.id.tv_1m, R.id.tv_2m};
        String[] times = {"15000", "30000", "60000", "120000"};
        for (int i = 0; i < chips.length; i++) {
            PlaySoundActivity player = Robolectric.buildActivity(PlaySoundActivity.class, play).setup().get();
            player.findViewById(chips[i]).performClick();
            player.binding.btnApply.performClick();
            // A new player is built for each chip, so each apply starts from the value the
            // previous one stored.
            assertEquals(times[i], SavingPrefs.getPref("KEY_TIME"));
            // Reopened, the player selects the stored duration.
            assertEquals(i, Robolectric.buildActivity(PlaySoundActivity.class, play).setup().get().durationIndex);
        }

        // 45000 matches no chip, so the player falls back to index 0 with no chip view selected,
        // and apply writes 15000.
        SavingPrefs.setPref("KEY_TIME", "45000");
        PlaySoundActivity player = Robolectric.buildActivity(PlaySoundActivity.class, play).setup().get();
        assertEquals(0, player.durationIndex);
        assertEquals(null, player.getSelectedDurationView());
        player.binding.btnApply.performClick();
        assertEquals("15000", SavingPrefs.getPref("KEY_TIME"));
    }

    private int volumeReceivers(PlaySoundActivity player) {
        // Counts the registrations of the player's own receiver that match the volume action, so a
        // double registration would show as 2.
        return Collections.frequency(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("android.media.VOLUME_CHANGED_ACTION")), player.getVolumeReceiver());
    }

    @Test
    public void playerLetsGoOfItsVolumeReceiverAndOpensOnADeviceWithNoCamera() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("main_mode", "1").commit();
        Intent play = new Intent(context, PlaySoundActivity.class).putExtra("soundID", "sound/2-dog.mp3");
        ActivityController<PlaySoundActivity> shown = Robolectric.buildActivity(PlaySoundActivity.class, play).setup();
        shown.pause();
        // Pausing unregisters the receiver and resuming registers it once; after destroy none
        // remain.
        assertEquals(0, volumeReceivers(shown.get()));
        shown.resume();
        assertEquals(1, volumeReceivers(shown.get()));
        shown.pause().stop().destroy();
        assertEquals(0, volumeReceivers(shown.get()));

        // No camera, with VocalService running: the player opens and stops the service.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).removeCamera("0");
        openWhileVocalServiceRuns(play);
    }
}

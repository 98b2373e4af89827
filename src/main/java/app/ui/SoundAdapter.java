/*
 * RecyclerView adapter for the sound list. Each bind styles the row from the shared
 * selectedPosition, loads its image with Glide and subscribes a click stream throttled to one
 * click per 2 seconds. A click that passes reaches the FindPhoneFragment behind the listener and
 * copies the clicked item's fields into that fragment's playIntent. Unless
 * FindPhoneFragment.soundPlaying is already set, it then either shows an interstitial whose close
 * handler carries on, or observes PlaySoundActivity.playingState and starts PlaySoundActivity for
 * a result. Every click that passes logs select_sound.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.m.ConsentAndSoundCallbacks;
import com.bumptech.glide.Glide;
import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.HomeActivityScreen;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.PlaySoundActivity;
import com.vapp.admoblibrary.ads.AdmobUtils;
import com.vapp.admoblibrary.ads.AppOpenManager;
import com.jakewharton.rxbinding3.view.RxView;
import com.vapp.admoblibrary.ads.model.InterHolder;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import app.ads.AdsKt;
import app.ads.InterChangeSoundCallback;
import app.ads.SoundInterstitialCallback;
import app.findphone.screen.AdClosedHandler;
import app.findphone.screen.AdClosedHandlerAlt;
import app.findphone.screen.FindPhoneFragment;
import app.findphone.screen.PositionObserver;
import app.findphone.screen.PositionObserverThird;
import app.model.SoundItem;
import config.AppConfig;

/**
 * Rows of SoundItem. selectedPosition is static, so every instance shares one highlighted row.
 */
public final class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int selectedPosition;
    /**
     * Starts empty and is never replaced; getItemCount and binding read it by index.
     */
    public final ArrayList<SoundItem> items = new ArrayList<>();
    public final Context context;
    public final SoundSelectListener selectListener;
    public final Activity activity;

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SoundAdapter.SoundViewHolder viewHolder = (SoundViewHolder) holder;
        SoundItem soundItem = this.items.get(position);
        if (SoundAdapter.selectedPosition == position) {
            // Active row: highlight background and orange title. The else branch sets the normal
            // background and dark text.
            viewHolder.container.setBackground(this.context.getDrawable(R.drawable.bg_round_change_sound_active));
            int color = Color.parseColor("#FF6331");
            viewHolder.title.setTextColor(color);
        } else {
            viewHolder.container.setBackground(this.context.getDrawable(R.drawable.bg_round_change_sound_normal));
            viewHolder.title.setText(soundItem.nameSound);
            viewHolder.title.setTextColor(Color.parseColor("#263238"));
        }
        Integer image = soundItem.image;
        // image is a drawable resource id, which Glide loads into the row's image view.
        Glide.with(this.context).load(image).into(viewHolder.image);
        viewHolder.title.setText(soundItem.nameSound);

        // Clicks are throttled to one per 2 seconds.
        View itemView = viewHolder.itemView;
        // Each bind subscribes again, and the returned Disposable is not kept.
        Observable<Unit> clicks = RxView.clicks(itemView);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // throttleFirst passes the first click and drops others for 2 s: taps at 0 s, 1 s and 2.5
        // s let through the ones at 0 s and 2.5 s. It delivers on the clicking thread, the main
        // thread, and uses the computation scheduler only to time the window.
        Observable<Unit> throttledClicks = clicks.throttleFirst(2L, unit, scheduler);
        Consumer<Object> clickConsumer = new Consumer<Object>() {
            @Override
            public final void accept(Object event) throws Exception {
                SoundAdapter.SoundSelectListener selectListener = SoundAdapter.this.selectListener;
                // Read at click time, so it reflects moves made after this bind.
                int adapterPosition = viewHolder.getAdapterPosition();
                int i = soundItem.nameSound;
                // Casts selectListener to ConsentAndSoundCallbacks and its c field to FindPhoneFragment. Any other
                // listener makes the click throw ClassCastException.
                FindPhoneFragment fragment = (FindPhoneFragment) ((ConsentAndSoundCallbacks) selectListener).c;
                // The item comes from the fragment's soundItems at this index, not from this
                // adapter's items, so both lists must be in the same order.
                SoundItem clickedItem = fragment.soundItems.get(adapterPosition);
                // These four extras are what PlaySoundActivity receives through playIntent on both
                // start paths.
                fragment.playIntent.putExtra("nameSound", clickedItem.nameSound);
                fragment.playIntent.putExtra("soundID", clickedItem.soundId);
                fragment.playIntent.putExtra("avatar", clickedItem.avatar);
                fragment.playIntent.putExtra("animationID", clickedItem.animationId);
                // While soundPlaying is true, a click only logs select_sound below. The flag is
                // set before any ad or activity start, so a second click cannot start playback
                // twice.
                if (!FindPhoneFragment.soundPlaying) {
                    FindPhoneFragment.soundPlaying = Boolean.TRUE;
                    int mode = fragment.mode;
                    int nameSound = clickedItem.nameSound;
                    // Mode 1 and the other modes run the same steps. They differ only in the close
                    // handler, observer and ad callback classes.
                    if (mode != 1) {
                        // An interSound of "1" routes the click through the interstitial; any
                        // other value starts playback at once.
                        if (AppConfig.interSound.equals("1")) {
                            Context context = fragment.requireContext();
                            InterHolder interHolder2Seventh = AdsKt.interAdUnitSeventh;
                            View view = fragment.binding.layoutDontFocus;
                            AdClosedHandlerAlt adClosedHandler = new AdClosedHandlerAlt(fragment, adapterPosition, clickedItem);
                            // Before showing the ad, these steps reset the loading state, log
                            // inter_change_sound_load, set isAppResumeEnabled on AppOpenManager
                            // and show the layoutDontFocus overlay.
                            AdsKt.adsLoadingState.setValue(Boolean.FALSE);
                            AdsKt.logEvent(context, "inter_change_sound" + "_load");
                            AppOpenManager.getInstance().isAppResumeEnabled = true;
                            view.setVisibility(View.VISIBLE);
                            // Playback is not started here; the close handler holds the fragment,
                            // position and item for use after the ad. The cast assumes
                            // requireContext returns the host activity.
                            AdmobUtils.showAdInterstitialWithCallbackNotLoadNew((Activity) context, interHolder2Seventh, 10000L, new SoundInterstitialCallback(context, view, adClosedHandler, interHolder2Seventh), true);
                        } else {
                            // Registered before the start and tied to the fragment's view
                            // lifecycle, so it goes away with the view. Each such click adds
                            // another observer.
                            PlaySoundActivity.playingState.observe(fragment.getViewLifecycleOwner(), new PositionObserverThird(fragment, adapterPosition));
                            try {
                                // Request code 1 for the normal start.
                                fragment.startActivityForResult(fragment.playIntent, 1);
                            } catch (Exception startError) {
                                try {
                                    // Fallback: a fresh Intent from HomeActivityScreen.instance
                                    // with the same four extras and request code 112. It is
                                    // skipped when instance is null, and its own failure is
                                    // ignored.
                                    if (HomeActivityScreen.instance != null) {
                                        Intent intent = new Intent(HomeActivityScreen.instance, PlaySoundActivity.class);
                                        intent.putExtra("nameSound", nameSound);
                                        intent.putExtra("soundID", clickedItem.soundId);
                                        intent.putExtra("avatar", clickedItem.avatar);
                                        intent.putExtra("animationID", clickedItem.animationId);
                                        fragment.startActivityForResult(intent, 112);
                                    }
                                } catch (Exception fallbackError) {
                                }
                            }
                        }
                    } else {
                        if (AppConfig.interSound.equals("1")) {

                            Context context = fragment.requireContext();
                            InterHolder interHolder2Seventh = AdsKt.interAdUnitSeventh;
                            View view = fragment.binding.layoutDontFocus;

                            // Same sequence as the other branch, but with AdClosedHandler and
                            // InterChangeSoundCallback.
                            AdClosedHandler adClosedHandler = new AdClosedHandler(fragment, adapterPosition, clickedItem);
                            AdsKt.adsLoadingState.setValue(Boolean.FALSE);
                            AdsKt.logEvent(context, "inter_change_sound" + "_load");
                            AppOpenManager.getInstance().isAppResumeEnabled = true;
                            view.setVisibility(View.VISIBLE);
                            AdmobUtils.showAdInterstitialWithCallbackNotLoadNew((Activity) context, interHolder2Seventh, 10000L, new InterChangeSoundCallback(context, view, adClosedHandler, interHolder2Seventh), true);
                        } else {
                            // PositionObserver here in place of PositionObserverThird; the start
                            // and fallback steps are otherwise the same.
                            PlaySoundActivity.playingState.observe(fragment.getViewLifecycleOwner(), new PositionObserver(fragment, adapterPosition));
                            try {
                                fragment.startActivityForResult(fragment.playIntent, 1);
                            } catch (Exception startError) {
                                try {
                                    if (HomeActivityScreen.instance != null) {
                                        Intent intent = new Intent(HomeActivityScreen.instance, PlaySoundActivity.class);
                                        intent.putExtra("nameSound", nameSound);
                                        intent.putExtra("soundID", clickedItem.soundId);
                                        intent.putExtra("avatar", clickedItem.avatar);
                                        intent.putExtra("animationID", clickedItem.animationId);
                                        fragment.startActivityForResult(intent, 112);
                                    }
                                } catch (Exception fallbackError) {
                                }
                            }
                        }
                    }
                }

                // Runs for every click that passes the throttle, even when soundPlaying blocked
                // playback.
                AdsKt.logEvent(SoundAdapter.this.context, "select_sound");
            }
        };
        throttledClicks.subscribe(clickConsumer);

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(this.context).inflate(R.layout.item_animal_home, parent, false);
        return new SoundAdapter.SoundViewHolder(item);
    }


    /**
     * Takes a ConsentAndSoundCallbacks and stores it as a SoundSelectListener, so that type must
     * implement this interface; the click handler later casts it back.
     */
    public SoundAdapter(Context context, ConsentAndSoundCallbacks selectListener, FragmentActivity activity) {

        super();
        this.context = context;
        this.selectListener = selectListener;
        this.activity = activity;
    }

    /**
     * Has no methods; it only gives selectListener its type.
     */
    public interface SoundSelectListener {
    }

    /**
     * Looks up the image, title and background container once for each created row.
     */
    public static final class SoundViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public final TextView title;

        public final LinearLayout container;

        public SoundViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.iv_animal);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.container = (LinearLayout) itemView.findViewById(R.id.bg_app_animal);
        }
    }

}

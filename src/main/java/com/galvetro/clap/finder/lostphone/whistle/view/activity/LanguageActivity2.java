/*
 * Lists the languages from languages() in a vertical RecyclerView. onLanguageSelected only records
 * the position, flag and code that the apply listener later reads. The static canClick guard is
 * reset on each resume. A native ad loads when nativeLanguage is "1".
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvetro.clap.finder.lostphone.whistle.R;
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.AdsKt;
import app.binding.LanguagesBinding;
import app.click.ApplyClickListener;
import app.click.NavigationClickListener;
import app.model.LanguageOption;
import app.ui.LanguageAdapter;
import app.ui.LanguageChangeListener;
import config.AppConfig;

/**
 * Language list. A pick is held here until apply (ApplyClickListener) saves it and moves on; back
 * (NavigationClickListener) closes the screen. firstOpen comes from the "start" extra the splash
 * screen sets.
 */
public class LanguageActivity2 extends AppCompatActivity implements LanguageChangeListener {
    /**
     * Cleared by the first apply of a picked language; set again whenever this screen resumes.
     */
    public static boolean canClick = true;

    /**
     * -1 until a language is picked.
     */
    public int selectedPosition = -1;
    /**
     * Flag drawable of the picked language.
     */
    public int selectedFlag;
    /**
     * Code of the picked language, such as "en"; null until a pick is made.
     */
    public String language;
    public boolean firstOpen;
    public LanguagesBinding binding;
    public LanguageAdapter adapter;

    /**
     * The languages both language screens offer, with their flags.
     */
    public static ArrayList<LanguageOption> languages() {
        // Builds a fresh list on each call, so the two language screens never share one list
        // object.
        ArrayList<LanguageOption> list = new ArrayList<>();
        list.add(new LanguageOption("English", "en", R.drawable.flag_english));
        list.add(new LanguageOption("Español", "es", R.drawable.flag_spanish));
        list.add(new LanguageOption("Français", "fr", R.drawable.flag_french));
        list.add(new LanguageOption("Deutsch", "de", R.drawable.flag_german));
        list.add(new LanguageOption("Português", "pt", R.drawable.flag_portuguese));
        list.add(new LanguageOption("हिन्दी", "hi", R.drawable.flag_hindi));
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getBooleanExtra falls back to false, so a screen opened without the extra counts as a
        // later visit.
        firstOpen = getIntent().getBooleanExtra("start", false);
        AdsKt.logEvent(this, "language_screen");
        adapter = new LanguageAdapter(this, languages());
        // The listener is set right after construction, before the adapter is attached to the
        // list.
        adapter.listener = this;
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        binding.languageList.setAdapter(adapter);
        binding.checkText.setOnClickListener(new ApplyClickListener(this, 1));
        binding.backIcon.setOnClickListener(new NavigationClickListener(this, 1));
        if (Objects.equals(AppConfig.nativeLanguage, "1")) {
            AdsKt.loadNativeAd(this, binding.nativeAdContainer, AdsKt.getNativeAdUnitMain(), R.layout.ad_template_medium_bot, GoogleENative.UNIFIED_MEDIUM);
        } else {
            binding.nativeAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        canClick = true;
    }

    @Override
    public void onLanguageSelected(int position, int flag, String code) {
        // Only records the pick; nothing is saved or applied until the apply listener runs.
        selectedPosition = position;
        selectedFlag = flag;
        language = code;
    }
}

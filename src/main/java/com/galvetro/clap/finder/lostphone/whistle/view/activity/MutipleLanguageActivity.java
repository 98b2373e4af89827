/*
 * Shows the same language list as LanguageActivity2 with the native ad frame always hidden, and
 * records the picked code in selectedLanguage. The back icon and the check text each get their own
 * LanguageClickListener of kind 1, so both act alike.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.LanguagesBinding;
import app.click.LanguageClickListener;
import app.ui.LanguageAdapter;
import app.ui.LanguageChangeListener;

/**
 * Language list whose pick is saved at once (LanguageSelectListener stores KEY_FLAG, KEY_LANG and
 * KEY_POSITION and sets selectedLanguage); back and the check mark leave through onBackPressed
 * (LanguageClickListener).
 */
public class MutipleLanguageActivity extends AppCompatActivity implements LanguageChangeListener {

    public String selectedLanguage;
    public LanguagesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LanguageAdapter adapter = new LanguageAdapter(this, LanguageActivity2.languages());
        adapter.listener = this;
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        binding.languageList.setAdapter(adapter);
        binding.backIcon.setOnClickListener(new LanguageClickListener(this, 1));
        binding.checkText.setOnClickListener(new LanguageClickListener(this, 1));
        // No ad is requested on this screen, so the frame is always hidden.
        binding.nativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLanguageSelected(int position, int flag, String code) {
        // Only the code is kept; position and flag are ignored here.
        selectedLanguage = code;
    }
}

/*
 * Inflates a single full-screen image, fills it with a theme drawable id and wires a tap listener
 * of kind 1.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvetro.clap.finder.lostphone.whistle.R;

import app.binding.LinearImageBinding;
import app.click.VibrateModeClickListener;

/**
 * Full-screen preview of the alert theme picked on ChooseThemeActivity (the KEY_THEME extra), else the
 * one stored under KEY_THEME; a tap closes it.
 */
public class NotifiThemeActivity extends AppCompatActivity {
    public LinearImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_notifi_theme, null, false);
        binding = new LinearImageBinding(root, root.findViewById(R.id.iv_theme));
        setContentView(root);
        // The intent's KEY_THEME takes priority. The stored KEY_THEME is only the default, and
        // theme_1 is that default's default, so a preview opened without the extra shows the saved
        // theme.
        binding.imageView.setImageResource(getIntent().getIntExtra("KEY_THEME", getSharedPreferences(getPackageName(), Context.MODE_MULTI_PROCESS).getInt("KEY_THEME", R.drawable.theme_1)));
        binding.imageView.setOnClickListener(new VibrateModeClickListener(this, 1));
    }
}

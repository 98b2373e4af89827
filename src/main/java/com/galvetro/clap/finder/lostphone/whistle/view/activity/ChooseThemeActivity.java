/*
 * Builds the theme grid from four drawable ids and seeds the selection from shared preferences. As
 * items are tapped, it keeps selectedTheme, selectedPosition and the adapter's highlight in step.
 * Click listeners built with this activity and kind 0 serve the check, back, overlay and preview
 * views. A banner ad loads only when the bannerThemeAlert flag equals "1".
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galvetro.clap.finder.lostphone.whistle.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.ads.AdsKt;
import app.binding.ListScreenBinding;
import app.click.ActionClickListener;
import app.click.ApplyClickListener;
import app.click.NavigationClickListener;
import app.click.ToggleClickListener;
import app.ui.ItemAdapter;
import config.AppConfig;

/**
 * Alert theme picker. A tap on a theme selects it, preview opens NotifiThemeActivity, apply saves
 * KEY_THEME and KEY_THEME_POSITION and returns RESULT_OK, back closes without saving. The hint
 * overlay goes away on a tap.
 */
public class ChooseThemeActivity extends AppCompatActivity implements ItemAdapter.ItemCallback {

    /**
     * Drawable id of the chosen theme, not its index; defaults to theme_1 when nothing is stored.
     */
    public int selectedTheme;
    /**
     * Grid index of the chosen theme, kept beside selectedTheme so the adapter can highlight it.
     */
    public int selectedPosition;
    public ListScreenBinding binding;
    public ItemAdapter adapter;
    /**
     * Opens the preview; nothing is done with its result.
     */
    public final ActivityResultLauncher<Intent> themeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> { });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_choose_theme, null, false);
        binding = new ListScreenBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.fr_banner),
                root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_check), root.findViewById(R.id.line),
                root.findViewById(R.id.rv_theme), root.findViewById(R.id.tv_preview), root.findViewById(R.id.view_overlay));
        setContentView(root);
        AdsKt.logEvent(this, "choose_theme_screen");
        // This is the same preference file and KEY_THEME key that DetecClapActivity and
        // NotifiThemeActivity read, so a stored theme shows on the alert and the preview.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_MULTI_PROCESS);
        selectedTheme = prefs.getInt("KEY_THEME", R.drawable.theme_1);
        selectedPosition = prefs.getInt("KEY_THEME_POSITION", 0);
        adapter = new ItemAdapter(this, new ArrayList<>(Arrays.asList(
                R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3, R.drawable.theme_4)), this);
        // Set before the adapter is attached, so the first layout already highlights the stored
        // theme.
        adapter.selectedPosition = selectedPosition;
        // Two columns, so the four themes form a 2 by 2 grid.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        binding.checkButton.setOnClickListener(new ApplyClickListener(this, 0));
        binding.backButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.overlayView.setOnClickListener(new ToggleClickListener(this, 0));
        binding.emptyText.setOnClickListener(new NavigationClickListener(this, 0));
        // Objects.equals tolerates a null flag, which hides the banner just like any value other
        // than "1".
        if (Objects.equals(AppConfig.bannerThemeAlert, "1")) {
            AdsKt.loadBanner(this, AdsKt.getBannerAdUnitThird(), binding.adContainer, binding.divider);
        } else {
            binding.adContainer.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, int itemId) {
        selectedPosition = position;
        selectedTheme = itemId;
        adapter.selectedPosition = position;
        // The whole list is redrawn, so the old highlight is cleared as well as the new one drawn.
        adapter.notifyDataSetChanged();
    }
}

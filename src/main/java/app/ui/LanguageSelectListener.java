/*
 * Click handler for language rows when the adapter's listener is null or the multiple-language
 * activity. Tapping the highlighted row does nothing. Tapping another row saves the pick through
 * that activity when one is present, then moves LanguageAdapter.selectedPosition to this row and
 * refreshes the list.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.miretra.SavingPrefs;
import app.model.LanguageOption;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MutipleLanguageActivity;

public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageOption language;
    public final int position;

    @Override
    public void onClick(View view) {
        int selected = LanguageAdapter.selectedPosition;
        int clicked = this.position;
        if (selected != clicked) {
            selected = LanguageAdapter.selectedPosition;
            // -1 means no row is highlighted yet, so there is no old row to refresh.
            if (selected != -1) {
                adapter.notifyItemChanged(LanguageAdapter.selectedPosition);
                adapter.notifyDataSetChanged();
            }

            LanguageChangeListener listener = adapter.listener;
            if (listener != null) {
                LanguageOption option = this.language;
                // LanguageAdapter binds this listener only when its listener is null or a
                // MutipleLanguageActivity, so for listeners bound that way this cast holds.
                MutipleLanguageActivity activity = (MutipleLanguageActivity) listener;
                SavingPrefs prefs = SavingPrefs.getInstance();
                int flag = option.flag;
                prefs.getClass();

                String packageName = activity.getPackageName();
                // Saved at once as LanguageActivity2's apply saves them: KEY_FLAG, KEY_LANG and
                // KEY_POSITION in the package-named prefs file.
                activity.getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).edit().putInt("KEY_FLAG", flag).apply();
                activity.getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).edit().putString("KEY_LANG", option.code).putInt("KEY_POSITION", clicked).apply();
                // The code is also kept in memory on the activity, apart from the saved prefs.
                activity.selectedLanguage = option.code;
            }

            // The refresh moves the highlight to the clicked row.
            LanguageAdapter.selectedPosition = clicked;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getClass();
        }

    }

    public LanguageSelectListener(LanguageAdapter adapter, int position, LanguageOption language) {

        super();
        this.adapter = adapter;
        this.position = position;
        this.language = language;
    }
}

/*
 * RecyclerView adapter for the language picker. The constructor reads the saved language code and
 * uses LanguageMatcher to find its row. It stores that index in the static selectedPosition, which
 * every instance and both click listeners share. onBindViewHolder paints that row with the chosen
 * background, check image and orange text, and paints the other rows plain. It also attaches a
 * click listener chosen by the type of listener. Those click listeners rewrite selectedPosition
 * and call notifyDataSetChanged, so the rebind moves the highlight.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvetro.clap.finder.lostphone.whistle.R;
import com.galvetro.clap.finder.lostphone.whistle.view.activity.MutipleLanguageActivity;

import java.util.ArrayList;
import java.util.stream.IntStream;

import app.miretra.SavingPrefs;
import app.model.LanguageOption;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<LanguageOption> languages;
    /**
     * Index of the highlighted row, or -1 when the saved code matches no row, in which case no row
     * is highlighted.
     */
    public static int selectedPosition;

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {


        // onCreateViewHolder only makes LanguageViewHolder, so this cast holds.
        LanguageAdapter.LanguageViewHolder viewHolder = (LanguageAdapter.LanguageViewHolder) holder;
        LanguageOption item = this.languages.get(position);
        viewHolder.nameText.setText(item.name);
        Integer flag = item.flag;
        // flag is a drawable resource id, which Glide loads into the row icon.
        Glide.with(this.context).load(flag).into(viewHolder.icon);

        if (selectedPosition == position) {
            viewHolder.row.setBackgroundResource(R.drawable.bg_choose_language);
            viewHolder.checkbox.setImageResource(R.drawable.select_language);
            viewHolder.nameText.setTextColor(Color.parseColor("#FF6331"));
        } else {
            viewHolder.row.setBackgroundResource(R.drawable.bg_languages);
            viewHolder.nameText.setTextColor(this.context.getColor(R.color.black_1000));
            viewHolder.checkbox.setImageResource(R.drawable.none_selected);
        }

        // A new listener is made on each bind, capturing this row's position and item. The
        // multiple-language screen (or no listener) gets LanguageSelectListener; any other
        // listener is told the pick through LanguageItemClickListener.
        viewHolder.row.setOnClickListener(listener == null || listener instanceof MutipleLanguageActivity
                ? new LanguageSelectListener(this, position, item) : new LanguageItemClickListener(this, position, item));

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(this.context).inflate(R.layout.item_languages, parent, false);

        return new LanguageAdapter.LanguageViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return this.languages.size();

    }

    /**
     * Set by the owner after construction. While it stays null, clicks use LanguageSelectListener,
     * which then only moves the highlight and saves nothing.
     */
    public LanguageChangeListener listener;

    public LanguageAdapter(Context context, ArrayList<LanguageOption> languages) {
        super();
        this.context = context;
        this.languages = languages;
        SavingPrefs prefs = SavingPrefs.getInstance();
        prefs.getClass();
        String packageName = context.getPackageName();
        // The saved KEY_LANG (default "en") is marked at first; a tap on a row then moves the mark.
        String language = context.getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).getString("KEY_LANG", "en");
        // Example: codes [en, fr, vi] with a saved "fr" give 1; a saved "de" matches nothing and
        // gives -1.
        selectedPosition = IntStream.range(0, this.languages.size())
                .filter(new LanguageMatcher(this, language))
                .findFirst()
                .orElse(-1);
    }

    /**
     * Looks up the row's four views by id once, so each bind reuses them.
     */
    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final AppCompatImageView checkbox;
        public final TextView nameText;
        public final ConstraintLayout row;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_languages);
            this.checkbox = (AppCompatImageView) itemView.findViewById(R.id.checkbox);
            this.nameText = (TextView) itemView.findViewById(R.id.tvLanguage);
            this.row = (ConstraintLayout) itemView.findViewById(R.id.tr_languages);
        }
    }
}

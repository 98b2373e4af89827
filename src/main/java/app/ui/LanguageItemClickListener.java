package app.ui;

import android.view.View;

import app.model.LanguageOption;

/**
 * Forwards the position, flag and code to host.listener, then marks the row as picked. That
 * listener must be non-null when a click arrives.
 */
public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter host;

    public final int position;

    public final LanguageOption language;

    @Override
    public void onClick(View view) {
        LanguageAdapter host = this.host;
        LanguageOption language = this.language;
        String code = language.code;
        host.listener.onLanguageSelected(this.position, language.flag, code);
        LanguageAdapter.selectedPosition = this.position;
        host.notifyDataSetChanged();
    }

    public LanguageItemClickListener(LanguageAdapter host, int position, LanguageOption language) {
        super();
        this.host = host;
        this.position = position;
        this.language = language;
    }
}

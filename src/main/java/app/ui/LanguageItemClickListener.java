package app.ui;

import android.view.View;

import app.model.LanguageChoice;

/**
 * Forwards the position, flag and code to host.callback. That callback must be non-null when a
 * click arrives.
 */
public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageSelectHost host;

    public final int position;

    public final LanguageChoice language;

    @Override
    public void onClick(View view) {
        LanguageSelectHost host = this.host;
        LanguageChoice language = this.language;
        String code = language.code;
        host.callback.onLanguageSelected(this.position, language.flag, code);
    }

    public LanguageItemClickListener(LanguageSelectHost host, int position, LanguageChoice language) {
        super();
        this.host = host;
        this.position = position;
        this.language = language;
    }
}

/*
 * One-method callback that passes the picked row's position, flag id and code.
 */
package app.ui;

/**
 * Told which language row was picked: its list position, flag picture and language code.
 */
public interface LanguageChangeListener {
    void onLanguageSelected(int position, int flag, String code);
}

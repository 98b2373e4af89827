/*
 * Declares two callbacks without arguments or results; what each does is left entirely to the
 * implementing screen.
 */
package app.base;

/**
 * Hooks every BaseBindingActivity offers: a second back handler and a notice that the stored
 * language image changed.
 */
public interface ScreenContract {
    void onBackPressed2();

    void onLanguageImageChanged();
}

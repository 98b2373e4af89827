/*
 * Immutable value object. All three fields are final and set once from the constructor with no
 * checks, so a null name or code is kept as given.
 */
package app.model;

/**
 * One row of the language lists: the shown name, its flag picture and the language code saved as
 * KEY_LANG.
 */
public final class LanguageOption {
    public final String name;
    public final String code;
    public final int flag;

    public LanguageOption(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}

/*
 * IntPredicate for the adapter's constructor: it is true when the language at an index has the
 * saved code, so IntStream.findFirst yields the first such row.
 */
package app.ui;

import java.util.function.IntPredicate;

public final class LanguageMatcher implements IntPredicate {
    public final String languageCode;
    public final LanguageAdapter adapter;

    public LanguageMatcher(LanguageAdapter adapter, String languageCode) {
        this.adapter = adapter;
        this.languageCode = languageCode;
    }


    @Override
    public boolean test(int index) {
        return adapter.languages.get(index).code.equals(languageCode);

    }


}

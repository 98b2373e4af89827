/*
 * Inflates the languages screen and binds its back icon, check text, native-ad frame and language
 * list by id, failing with the resource name of the first view it cannot find. inflate looks the
 * ids up in a fixed order and records each id just before its lookup, so the exception always
 * names the view that was missing. The inflated top view, cast to RelativeLayout, becomes both a
 * field and the result of getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvetro.clap.finder.lostphone.whistle.R;

public final class LanguagesBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView checkText;
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final FrameLayout nativeAdContainer;
    @NonNull
    public final RelativeLayout rootLayout;

    public LanguagesBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = relativeLayout;
        this.backIcon = imageView;
        this.checkText = textView;
        this.nativeAdContainer = frameLayout;
        this.languageList = recyclerView;
    }

    @NonNull
    public static LanguagesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and without attaching, so the caller must place getRoot into a
        // parent or set it as content.
        View view = layoutInflater.inflate(R.layout.activiy_languages, null, false);
        // Tracks the id of the view being looked up, for the error message
        int id = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (imageView != null) {
            id = R.id.iv_check;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.iv_check);
            if (textView != null) {
                id = R.id.ln_check;
                // ln_check must exist but is not kept in any field; if it is missing, inflate
                // still throws.
                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.ln_check)) != null) {
                    // The top element must be a RelativeLayout; any other type throws
                    // ClassCastException instead of the missing-view message.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    id = R.id.native_ads;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.native_ads);
                    if (frameLayout != null) {
                        id = R.id.rv_languages;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_languages);
                        if (recyclerView != null) {
                            return new LanguagesBinding(relativeLayout, imageView, textView, frameLayout, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; for example, if every view but rv_languages
        // is found, id still holds R.id.rv_languages and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}

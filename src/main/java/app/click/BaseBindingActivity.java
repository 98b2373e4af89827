/*
 * Base activity for screens built on view binding and a ViewModel. onCreate is final: it builds
 * the binding, obtains the ViewModel, sets the content view and turns on full-screen immersive
 * mode, and only after that calls initViews. Clicks on any view that uses this activity as its
 * listener are passed to onButtonClick, which does nothing unless a subclass overrides it.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ScreenContract;

public abstract class BaseBindingActivity<B extends ViewBinding, M extends ViewModel> extends AppCompatActivity
        implements View.OnClickListener, ScreenContract {

    public B binding;
    public M viewModel;

    public abstract B createBinding();

    public abstract Class<M> getViewModelClass();

    public void onButtonClick(View v) {}

    public abstract void initViews();

    @Override
    public void onBackPressed2() {}

    @Override
    public void onLanguageImageChanged() {}

    @Override
    public void onClick(View v) {
        onButtonClick(v);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createBinding must not return null, because its root becomes the content view; the
        // binding is ready before initViews runs.
        binding = createBinding();
        // A ViewModelProvider scoped to this activity hands back the same instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());

        setContentView(binding.getRoot());
        // Hides the system bars in immersive sticky mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again each time the window regains focus, because system
        // UI or dialogs can clear them.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

}

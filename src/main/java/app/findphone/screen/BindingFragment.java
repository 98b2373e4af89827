/*
 * Runs the fragment lifecycle in a fixed order. onAttach stores the context, and onCreateView
 * inflates the binding through the subclass. Then initViews runs, and only after that is the view
 * model fetched. initData runs last, from onViewCreated, so by then the binding and the view model
 * are both set.
 */
package app.findphone.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.viewmodel.BaseViewModel;
import viewmodel.ServiceController;

/**
 * Base fragment that inflates a ViewBinding, fetches a view model and routes every click to
 * onItemClicked.
 */
public abstract class BindingFragment<B extends ViewBinding, V extends BaseViewModel>
        extends Fragment
        implements View.OnClickListener {

    /**
     * Null until onAttach runs.
     */
    public Context context;
    public B binding;
    public V viewModel;
    public Refreshable host;
    public Object payload;

    public abstract B inflateBinding(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup container);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Subclasses override onItemClicked; onClick itself is final.
        onItemClicked(view);
    }

    public void onItemClicked(View view) {
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // viewModel is still null during initViews, so initViews may use the binding but not the
        // view model.
        initViews();
        // ServiceController is always what gets fetched, whatever V is; the cast to V is
        // unchecked.
        viewModel = (V) viewModelProvider.get(ServiceController.class);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so initData can rely on binding and viewModel.
        initData();
    }

    public abstract void initData();

    public abstract void initViews();
}

package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Common base of the screens' view models; BindingFragment takes any subclass.
 */
public class BaseViewModel extends ViewModel {
}

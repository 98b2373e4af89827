package viewmodel;

import app.viewmodel.BaseViewModel;

/**
 * View model of the guide, permission and home screens, which keep no state in it.
 */
public class GuideViewModel extends BaseViewModel {
}

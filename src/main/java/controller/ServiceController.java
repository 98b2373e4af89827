package controller;

/**
 * Base of the clap detector (MireTra): the shared view model's controls (setVibrate) plus the
 * torch stop the alert's delayed tasks call, which MireTra carries out on its own torch.
 */
public class ServiceController extends viewmodel.ServiceController {

    public void stopFlash() {
    }
}

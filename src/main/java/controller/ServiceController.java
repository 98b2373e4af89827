package controller;

/**
 * Base of the clap detector (MireTra): the shared view model's controls (setVibrate).
 */
public class ServiceController extends viewmodel.ServiceController {
}

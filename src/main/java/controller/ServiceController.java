package controller;

/**
 * Base of the clap detector (ClapDetector): the shared view model's controls (setVibrate).
 */
public class ServiceController extends viewmodel.ServiceController {
}

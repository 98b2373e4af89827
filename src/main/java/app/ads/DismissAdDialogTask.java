/*
 * Runnable that asks AdmobUtils to dismiss its ad dialog; any Exception thrown is caught and
 * ignored.
 */
package app.ads;

import com.vapp.admoblibrary.ads.AdmobUtils;

//Class name: DismissAdDialogTask.java
public final class DismissAdDialogTask implements Runnable {


    @Override
    public final void run() {
        try {
            AdmobUtils.dismissAdDialog();
        } catch (Exception e) {
        }
    }
}

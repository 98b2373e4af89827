/*
 * Runnable wrapping AdmobUtils.dismissAdDialog in a catch-all, so an Exception from it never
 * leaves run.
 */
package app.ads;

import com.vapp.admoblibrary.ads.AdmobUtils;

//Class name: DismissAdDialogWorker.java
public final class DismissAdDialogWorker implements Runnable {

    @Override
    public final void run() {
        try {
            AdmobUtils.dismissAdDialog();
        } catch (Exception e) {
        }
    }
}

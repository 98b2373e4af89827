/*
 * Runnable that calls AdmobUtils.dismissAdDialog and swallows any Exception, so none escapes from
 * run.
 */
package app.ads;

import com.vapp.admoblibrary.ads.AdmobUtils;

//Class name: DismissAdDialogJob.java
public final class DismissAdDialogJob implements Runnable {


    @Override
    public final void run() {
        try {
            AdmobUtils.dismissAdDialog();
        } catch (Exception e) {
        }
    }
}

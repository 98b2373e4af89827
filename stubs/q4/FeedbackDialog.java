// Stand-in for the ads wrapper's rate dialog q4.FeedbackDialog and its builder: a plain dialog with the app name,
// a rate button and the builder's hint as the "later" button; each button closes it.
package q4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class FeedbackDialog extends AlertDialog {
    public static final class FeedbackDialogBuilder {
        public final Activity activity;
        public int vibrate;
        public int flash;
        public int appIcon;
        public String appName;
        public String emailAddress;
        public Object onRateAction;
        public boolean isIgnoreSystemApps;
        public boolean isShowStarHintMsg;
        public boolean isShowStarInHint;
        public String hintMsgText;
        public Object callback;
        public int hintMsgTextColor;

        public FeedbackDialogBuilder(Activity activity) {
            this.activity = activity;
        }
    }

    public final FeedbackDialogBuilder builder;

    public FeedbackDialog(Context context, FeedbackDialogBuilder builder) {
        super(context);
        this.builder = builder;
        setIcon(builder.appIcon);
        setTitle(builder.appName);
        setMessage("Rate " + builder.appName);
        setButton(DialogInterface.BUTTON_POSITIVE, "Rate", (dialog, which) -> {
            Log.d("FeedbackDialog", "rate");
            dismiss();
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, builder.hintMsgText, (dialog, which) -> {
            Log.d("FeedbackDialog", "later");
            dismiss();
        });
    }
}

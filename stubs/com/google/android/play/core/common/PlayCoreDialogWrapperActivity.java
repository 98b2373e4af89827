// Stand-in for Play Core's com.google.android.play.core.common.PlayCoreDialogWrapperActivity (hosts the review dialog);
// here it shows nothing and finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once here; Play Core's activity first launches the review flow's pending
        // intent.
        finish();
    }
}

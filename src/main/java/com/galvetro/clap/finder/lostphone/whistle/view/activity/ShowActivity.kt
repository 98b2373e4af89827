/*
 * Shows the activity_show layout as a system overlay window added through WindowManager, not as
 * the activity's own content. The window is full screen, can appear over the lock screen, and lets
 * touches outside it reach the windows behind. A tap on its root view goes to MenuClickListener,
 * and onDestroy removes the window if it is still attached.
 */
package com.galvetro.clap.finder.lostphone.whistle.view.activity

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.MenuClickListener
import com.galvetro.clap.finder.lostphone.whistle.R

class  ShowActivity : AppCompatActivity() {

    private lateinit var windowManager: WindowManager
    private lateinit var overlayView: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // TYPE_APPLICATION_OVERLAY needs API 26 or later and the overlay grant; without them,
            // addView below throws.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, // Use TYPE_APPLICATION_OVERLAY for Android 8.0+
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                PixelFormat.TRANSLUCENT
            )

            // The application context's window manager is used to add the overlay window.
            this.windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            this.overlayView = RelativeLayout(baseContext)
            View.inflate(this, R.layout.activity_show, this.overlayView);
            // These flags hide the navigation bar and lay the view out under the system bars; in
            // immersive mode a swipe brings the bars back.
            this.overlayView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE)
            this.windowManager.addView(this.overlayView, params);

        // The safe call skips attaching the listener if the inflated layout has no view with this
        // id.
        var mainView = overlayView.findViewById<ConstraintLayout>(R.id.main)
        mainView?.setOnClickListener(MenuClickListener(this, 2));
    }

    override fun onDestroy() {
        super.onDestroy()
        // A tap has already removed the overlay; otherwise it goes with the activity.
        if (overlayView.parent != null) windowManager.removeView(overlayView)
    }



    companion object {


    }



}

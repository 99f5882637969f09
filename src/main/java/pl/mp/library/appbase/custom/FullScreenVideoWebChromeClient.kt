/*
 * Shows a page's fullscreen video by adding the view WebView hands over to the activity's decor
 * view and hiding the system bars, then undoes both when the page leaves fullscreen.
 * onShowCustomView records the current orientation and the decor view before setFullScreen changes
 * the window. onHideCustomView removes the view, restores the orientation and bars, and tells
 * WebView through the saved callback. A non-null customView marks fullscreen as active, and both
 * entry points check it.
 */
package pl.mp.library.appbase.custom

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class FullScreenVideoWebChromeClient(
    val activity: Activity
) : WebChromeClient()
{
    /**
     * Saved in onShowCustomView and put back in onHideCustomView.
     */
    private var originalOrientation = 0
    /**
     * Used only below API 30, where setFullScreen saves the legacy flags before overwriting them
     * and restores them on exit.
     */
    private var originalSystemUiVisibility = 0
    private var originalWindowFlags = 0
    private var originalDecorView: FrameLayout? = null

    private var customViewCallback: CustomViewCallback? = null
    private var customView: View? = null

    private fun setFullScreen(window: Window, enable: Boolean)
    {
        // API 30 and later use the insets controller, while older versions use the deprecated
        // systemUiVisibility flags plus window flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            val view = window.decorView
            val windowInsetsController = WindowInsetsControllerCompat(window, view)

            if(enable)
            {
                // hide system bars, reveal them transiently by swipe
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            else
            {
                // show system bars again with default behavior
                windowInsetsController.show(519)

                windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
        }
        else
        {
            if(enable)
            {
                originalSystemUiVisibility = window.decorView.systemUiVisibility
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            else
            {
                window.decorView.systemUiVisibility = originalSystemUiVisibility
            }

            // Besides hiding the status bar, FLAG_KEEP_SCREEN_ON keeps the display awake during
            // playback, and both flags are cleared together on exit.
            if(enable)
            {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            else
            {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                                      or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun onHideCustomView()
    {
        // Returns early when nothing is shown, so the window restore and the callback run at most
        // once per show.
        if(customView == null)
            return

        val window = activity.window

        originalDecorView?.removeView(this.customView)
        customView = null

        setFullScreen(window, false)
        activity.requestedOrientation = originalOrientation
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback)
    {
        // A second show while one is active closes the current view instead of stacking another,
        // and the new view is not displayed.
        if(customView != null)
        {
            onHideCustomView()
            return
        }

        customView = view
        customViewCallback = callback
        originalOrientation = activity.requestedOrientation

        val window = activity.window

        // The cast requires the decor view to be a FrameLayout, which then holds the video view at
        // full size.
        originalDecorView = window.decorView as FrameLayout
        originalWindowFlags = window.attributes.flags

        val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The black background covers the page behind the MATCH_PARENT overlay wherever the video
        // does not fill it.
        customView?.setBackgroundColor(Color.BLACK)

        originalDecorView?.addView(this.customView, params)
        setFullScreen(window, true)
    }

    override fun getDefaultVideoPoster(): Nothing?
    {
        // Returning null supplies no custom poster.
        return null
    }
}

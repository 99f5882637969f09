/*
 * Extension helpers for activities, views, chips, text views, menu items and collapsing toolbars,
 * each standing alone and acting directly on its receiver. They handle window insets, chip
 * toggling, hiding empty text, routing link clicks, dp/px conversion, toolbar coloring, restarting
 * the app and toolbar scroll behaviour.
 */
package pl.mp.library.appbase.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import pl.mp.library.appbase.Utils

/**
 * Pads the content view by the system bar and overlay insets and returns CONSUMED so child views
 * receive no further insets; setting isAppearanceLightNavigationBars to false asks for light
 * navigation bar icons, suited to a dark background.
 */
fun AppCompatActivity.applyEdgeToEdgeInsets() {
    val container = findViewById<View>(android.R.id.content)
    ViewCompat.setOnApplyWindowInsetsListener(container) { view, windowInset ->
        val inset = windowInset.getInsets(
            WindowInsetsCompat.Type.systemBars()
                or
                    WindowInsetsCompat.Type.systemOverlays()
        )
        with(inset) {
            view.setPadding(left, top, right, bottom)
        }
        WindowInsetsCompat.CONSUMED
    }

    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    insetsController.isAppearanceLightNavigationBars = false
}

/**
 * Every child must be a Chip or the cast throws; the checked count is compared with the enabled
 * count, so with 3 enabled chips and 3 checked all enabled chips are unchecked, while with 2
 * checked all enabled chips are checked.
 */
fun ChipGroup.toggleGroup() {
    // Check all enabled chips unless all of them are already checked
    val namesToCheck = !(
        children.map { it as Chip }.filter { it.isChecked }
            .count() == children.map { it as Chip }
            .filter { it.isEnabled }
            .count()
        )
    // Disabled chips are left in whatever state they already have.
    children.forEach {
        val chip = it as Chip
        if (chip.isEnabled)
            chip.isChecked = namesToCheck
    }
}

/**
 * An empty string hides the view with GONE, so it takes no layout space; any other string shows it
 * and sets the text.
 */
fun TextView.setTextIfExists(s: String) {
    if (s.isEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = s
    }
}

/**
 * Null counts as empty here, so a missing Spanned hides the view just as an empty one does.
 */
fun TextView.setTextIfExists(s: Spanned?) {
    if (s.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = s
    }
}

/**
 * Swaps each URLSpan for a ClickableSpan over the same range, so a tap passes the span's url to
 * onClicked instead of opening it; with a null callback the links do nothing when tapped.
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    val strBuilder = SpannableStringBuilder.valueOf(this.text)
    val urls = strBuilder.getSpans(
        0,
        strBuilder.length,
        URLSpan::class.java
    )
    for (span in urls) {
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(
                    span.url
                )
            }
        }
        strBuilder.setSpan(
            clickable,
            strBuilder.getSpanStart(span),
            strBuilder.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Removing the URLSpan keeps its own click handling from also firing on the same range.
        strBuilder.removeSpan(span)
    }

    this.text = strBuilder
    // Spans only receive taps when a LinkMovementMethod is set.
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Uses the system display density, so at density 2.0, 8f.toPx is 16f and 16f.toDp is 8f.
 */
val Float.toPx: Float get() = this * Resources.getSystem().displayMetrics.density
val Float.toDp: Float get() = this / Resources.getSystem().displayMetrics.density

private fun View.hideKeyboard() {
    val imm =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

private fun View.showKeyboard() {
    val imm =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

val Context.appName: String get() = applicationInfo.loadLabel(packageManager).toString()

/**
 * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
 */
fun AppCompatActivity.changeToolbarColor(colorId: String) {
    changeToolbarColor(Color.parseColor(colorId))
}

/**
 * The status bar gets the color passed through Utils.changeColor with 0.8f, while the action bar
 * gets the unchanged color.
 */
fun AppCompatActivity.changeToolbarColor(colorId: Int) {
    window.statusBarColor = Utils.changeColor(colorId, 0.8f)
    supportActionBar?.setBackgroundDrawable(ColorDrawable(colorId))
}

fun MenuItem.changeIcon(ctx: Context, @DrawableRes ic: Int) {
    // A resource id of 0 or below leaves the current icon in place.
    if (ic > 0) {
        this.icon = ctx.getDrawable(ic)
    }
}

/**
 * Starts the package's launch intent with CLEAR_TOP and NEW_TASK, then finishes the receiver only
 * when it is an Activity.
 */
fun Context.recreateApp() {
    val packageManager = this.packageManager
    val intent = packageManager.getLaunchIntentForPackage(this.packageName)
    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    this.startActivity(intent)
    (this as? Activity)?.finish()
}

/**
 * The layout params cast requires this view to sit directly inside an AppBarLayout; with these
 * flags the toolbar scrolls away, reappears on any downward scroll and snaps to fully shown or
 * hidden.
 */
fun CollapsingToolbarLayout.enableHide() {
    (this.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
}

/**
 * Replaces every earlier flag, so the scroll and snap behaviour set by enableHide is cleared.
 */
fun CollapsingToolbarLayout.disableHide() {
    (this.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
}

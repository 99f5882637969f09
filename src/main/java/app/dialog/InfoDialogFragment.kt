/*
 * Shows one of several full-screen info dialogs, chosen by the integer "screen" argument: 1 uses
 * the app info layout, 2 and 3 use the trial info layout, and any other value finishes the host
 * activity. onCreate reads the argument, onCreateView picks the layout, and onViewCreated wires
 * the two buttons. Both buttons dismiss by default until the per-screen handlers replace them. A
 * login started from screen 1 or 3 reports back through onActivityResult, which clears the
 * reminder date, dismisses the dialog and recreates the activity.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.c0_2

import app.book.ui.EditionRegistry
import app.book.ui.EditionType
import app.book.ui.ReadingProgress

import pl.mp.empendium.R
import pl.mp.empendium.preferences.EmpendiumPrefs

import q8.i_2
import q8.k

class InfoDialogFragment : DialogFragment() {

    var screen = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A missing argument bundle or key leaves screen at 0, which later finishes the activity
        // in onCreateView.
        screen = arguments?.getInt("screen") ?: 0
        arguments?.getBoolean("skip")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val v : View? = when (screen) {
            1 -> layoutInflater.inflate(R.layout.dialog_app_info, null)
            2,
            3 -> layoutInflater.inflate(R.layout.dialog_trial_info, null)
            else -> {
                // Finishing does not remove the need to return a view, so a layout is still
                // inflated and returned.
                requireActivity().finish()
                layoutInflater.inflate(R.layout.dialog_app_info, null)
            }
        }
        return v!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the login flow
        if ((requestCode == 76) and (resultCode == Activity.RESULT_OK)) {
            val koin = tm.a_2.b
            // If tm.a_2.b is null, the message goes to h3.a_2.o and the method returns before the
            // reminder reset, the dismissal, the recreation and the superclass call.
            if (koin == null) {
                h3.a_2.o("KoinApplication has not been started")
                return
            }
            val rootLogger = pn.b_2.t(c0_2.a, i_2::class.java, koin.c.d, null, null) as i_2
            val currentClass = InfoDialogFragment::class.simpleName ?: "Unknown"
            val config = rootLogger.a
            val logger = i_2(config, currentClass)
            if (config.a() <= k.Debug) {
                logger.b(currentClass, "Login OK", null, k.Debug)
            }
            // Stores -1 as the next reminder date in EmpendiumPrefs before the dialog is dismissed
            // and the activity is recreated.
            EmpendiumPrefs.reminderNextDate = -1L
            dismiss()
            requireActivity().recreate()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists by then; both dimensions
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btn1 = view.findViewById<Button>(R.id.btn_action)
        val btn2 = view.findViewById<Button>(R.id.btn_action2)

        btn1?.setOnClickListener { dismiss() }
        btn2?.setOnClickListener { dismiss() }

        val pressed2 = View.OnClickListener {
            LoginActivity.login(this, requireActivity())
        }

        val pressed3 = View.OnClickListener {
            activity?.onBackPressed()
        }

        // These handlers replace the dismiss listeners set above. Screen 2 keeps only a back
        // button, while screens 1 and 3 route a button to LoginActivity.login.
        when (screen) {
            1 -> btn1.setOnClickListener(pressed2)
            2 -> {
                btn1.setOnClickListener(pressed3)
                btn2?.visibility = View.GONE
            }
            3 -> {
                // The cached value is read as epoch milliseconds and formatted with a Spanish
                // month name, so the message is in Spanish whatever the device locale.
                val edition = ReadingProgress.cacheDuration(EditionType.SZCZEKLIK_ES.id)
                val sdf = SimpleDateFormat("d 'de' MMMM 'de' yyyy", Locale("es"))
                val dateted = view.findViewById<TextView>(R.id.tv_date_info)
                dateted.text = String.format("Su período de prueba expira el\n%s.", sdf.format(Date(edition)))
                btn1.setOnClickListener(pressed3)
                btn1.setText(R.string.registry)

                btn2?.setText(R.string.continue_text)
                btn2?.setOnClickListener(pressed2)
            }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        val koin = tm.a_2.b
        if (koin == null) {
            h3.a_2.o("KoinApplication has not been started")
            return
        }
        val rootLogger = pn.b_2.t(c0_2.a, i_2::class.java, koin.c.d, null, null) as i_2
        val currentClass = InfoDialogFragment::class.simpleName ?: "Unknown"
        val config = rootLogger.a
        val logger = i_2(config, currentClass)
        if (config.a() <= k.Debug) {
            logger.b(currentClass, "onDismiss", null, k.Debug)
        }

        // Screens 1 and 3 skip the back press; screen 0, screen 2 and any other value press back
        // after dismissal.
        if (!listOf(1, 3).contains(screen)) {
            EditionRegistry.currentEdition(EditionType.EN).details
            activity?.onBackPressed()
        }

        super.onDismiss(di)
    }

    enum class Screen {
        FIRST_RUN, TRIAL, REMINDER, TRIAL_END, NORMAL
    }
}

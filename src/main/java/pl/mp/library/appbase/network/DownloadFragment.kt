/*
 * Shows the state of a data download and lets the user retry it. A local broadcast receiver,
 * registered only while the fragment is resumed, reads the "TYPE" extra of "mp-download-progress"
 * intents and updates the title, progress text, progress bar or retry button. startUpdate puts the
 * views into the in-progress state once they are bound and again on each retry. An "END" message
 * closes the host activity through updateEnded.
 */
package pl.mp.library.appbase.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import pl.mp.library.appbase.R

open class DownloadFragment: Fragment() {
    /**
     * These are bound in onViewCreated, and the receiver uses them; that works because the
     * receiver is registered in onResume, after the views exist.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvProgress: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var btnRetry: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download, container, false)
    }

    override fun onPause() {
        // Broadcasts sent while the fragment is paused reach no receiver and are lost, since
        // LocalBroadcastManager does not queue them.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver , IntentFilter("mp-download-progress"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_retry).setOnClickListener { startUpdate() }

        tvTitle = view.findViewById(R.id.tv_title)
        tvProgress = view.findViewById(R.id.tv_progress)
        progressBar = view.findViewById(R.id.progressBar)
        btnRetry = view.findViewById(R.id.btn_retry)

        btnRetry.setOnClickListener {
            startUpdate()
        }

        startUpdate()
    }

    @SuppressLint("SetTextI18n")
    open fun startUpdate() {
        btnRetry.visibility = View.GONE
        tvProgress.visibility = View.VISIBLE
        tvTitle.setText(R.string.preparing_dots)
    }

    open fun updateEnded() {
        // With no attached activity, both calls do nothing.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private val updateReceiver = object: BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            // For example, TYPE "TYPE" with MSG "UNPACK" sets the unpacking title; an unknown MSG
            // clears the title, and an unknown TYPE changes nothing.
            when (intent.getStringExtra("TYPE")) {
                "PROGRESS" -> {
                    btnRetry.visibility = View.GONE
                    tvProgress.visibility = View.VISIBLE
                    tvProgress.text = intent.getStringExtra("PROGRESS_TEXT")
                    // A missing PROGRESS extra resets the bar to 0.
                    progressBar.progress = intent.getIntExtra("PROGRESS", 0)
                }
                "ERROR" -> {
                    // The progress bar keeps its last value; only the progress text is hidden and
                    // the retry button shown.
                    tvTitle.text = context.getString(R.string.error_downloading)
                    btnRetry.visibility = View.VISIBLE
                    tvProgress.visibility = View.GONE
                }
                "TOAST" -> Toast.makeText(context, intent.getStringExtra("MSG"), Toast.LENGTH_LONG).show()
                "TYPE" -> {
                    when (intent.getStringExtra("MSG")) {
                        "CHECKING" -> tvTitle.text = context.getString(R.string.awaiting_connection)
                        "DOWNLOADING" -> tvTitle.text = context.getString(R.string.downloading_data)
                        "PROCESSING" -> tvTitle.text = context.getString(R.string.processing_data)
                        "UNPACK" -> tvTitle.text = context.getString(R.string.unpacking)
                        "END" -> updateEnded()
                        else -> tvTitle.text = ""
                    }
                }
            }
        }
    }
}

/*
 * Provides the shared login screen that subclasses extend by supplying the register,
 * password-reset, licence and submit actions. onCreate inflates the layout and wires those views,
 * and the submit button calls the subclass only once the optional licence checkbox is ticked.
 * Subclasses then call either codeLogin, which activates an activation code and checks the
 * licence, or legacyLogin, which signs in by email and password for one or more licence modules.
 * Both paths set RESULT_OK and call afterLogin on success, and report failures with toasts.
 */
package pl.mp.library.appbase.auth

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import co.touchlab.kermit.Logger
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.licence.LicenceType
import logging.logException
import logging.logger
import org.koin.core.context.GlobalContext
import pl.mp.library.appbase.R
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.BaseActivity
import pl.mp.library.appbase.custom.applyEdgeToEdgeInsets
import pl.mp.library.appbase.legacy.AndroidLicence
import pl.mp.library.appbase.legacy.TokenWorker
import java.util.Locale

abstract class AuthenticatorActivity : BaseActivity() {

    /**
     * Bound in onCreate, so legacyLogin reads them and must not run before onCreate has finished.
     */
    lateinit var login: EditText
    lateinit var password: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorisation)
        applyEdgeToEdgeInsets()

        // Each of these views is looked up with a safe call, so a subclass layout may leave any of
        // them out without a crash.
        findViewById<TextView>(R.id.tv_licence)?.setOnClickListener { showLicence() }
        findViewById<TextView>(R.id.txtRegister)?.setOnClickListener { showRegister() }
        // Lowercasing with Locale.ROOT keeps the label the same whatever the device language is.
        findViewById<TextView>(R.id.txtRegister)?.text = getString(R.string.registry).lowercase(Locale.ROOT)
        findViewById<TextView>(R.id.txtForgottenPass)?.setOnClickListener { resetPassword() }

        login = findViewById<EditText>(R.id.et_login)
        password = findViewById<EditText>(R.id.et_password)

        // Hides the keyboard before anything else, so a licence dialog or a toast is not covered
        // by it.
        findViewById<Button>(R.id.btn_submit)?.setOnClickListener {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(password.windowToken, 0)
            // The licence checkbox is optional in the layout; when present it must be ticked
            val checkLicence = findViewById<CheckBox>(R.id.checkLicence)
            if (checkLicence != null && !checkLicence.isChecked) {
                showAcceptLicense()
                return@setOnClickListener
            }
            onSubmitButtonClicked()
        }
    }

    private fun showAcceptLicense() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.alert)
        dialog.setMessage(R.string.info_accept_license_text)
        dialog.setPositiveButton(
            android.R.string.ok,
            DialogInterface.OnClickListener { di: DialogInterface, which: Int -> di.dismiss() })
        dialog.show()
    }

    abstract fun showRegister()
    abstract fun onSubmitButtonClicked()
    abstract fun resetPassword()
    abstract fun showLicence()

    /**
     * Both login paths call this right after setResult, so the default closes the screen with the
     * result already set; an override that does not call finish leaves the screen open.
     */
    open fun afterLogin() {
        finish()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun codeLogin(code: String, licsId: String) {
        // Runs in GlobalScope on the main thread, so the login carries on even if this activity is
        // destroyed.
        GlobalScope.launch(Dispatchers.Main) {
            var response: LicenseResponse? = null
            GlobalContext.get().get<Logger>()
                .withTag(this::class.simpleName ?: "Unknown")
                .i("Code login: ***")
            val data = License(
                activationCode = code,
                hwno = AndroidLicence.deviceHardwareNoForLogin(),
                licsid = licsId
            )
            try {
                val activation = LicensesApi().activate(data)
                response = activation
                // The licence info is fetched only after a successful activation, and its resCode
                // replaces the activation's, so a code of 0 here can still end up as a licence
                // error.
                if (activation.resCode == 0) {
                    val info = LicensesApi().info(LicInfo(data.licsid, data.hwno))
                    activation.expirationDate = info.expirationDate
                    activation.resCode = info.resCode
                }
            } catch (t: Exception) {
                GlobalContext.get().get<Logger>().e("", t)
            }
            // A successful login without a valid licence is reported as expired
            if (response != null && !response.isLicenseValid() && response.isLoginOk()) {
                response.resCode = 22
            }
            // The licence data is saved and periodic licence updates are scheduled only on this
            // branch.
            if (response != null && response.isLoginOk()) {
                GlobalContext.get().get<Logger>()
                    .withTag(this::class.simpleName ?: "Unknown")
                    .i("Code login: OK")
                response.saveData()
                LicenseWorker.addPeriodicUpdates(applicationContext)
                setResult(RESULT_OK)
                afterLogin()
            } else {
                // A null response falls through to the else branch as well. For example, resCode
                // 22, set just above for a login without a valid licence, shows the expired
                // message.
                val code: Int? = response?.resCode
                Toast.makeText(
                    this@AuthenticatorActivity, when (code) {
                        1 -> R.string.license_response_too_many
                        2 -> R.string.license_response_invalid_cdkey
                        3 -> R.string.license_response_invalid_phone
                        15 -> R.string.license_response_req_limit
                        16 -> R.string.license_response_invalid_key
                        20 -> R.string.license_response_not_found
                        21 -> R.string.license_response_future
                        22 -> R.string.license_response_expired
                        26 -> R.string.license_response_invalid_license
                        else -> R.string.unknown_server_error
                    }, Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun legacyLogin(defaultModule: LicenceType, vararg modules: LicenceType) {
        // The email is trimmed and lowercased before it is checked, but the password is used
        // exactly as it was typed.
        val email = login.text.toString().trim().lowercase(Locale.ROOT)
        if (!Utils.isEmailValid(email)) {
            Toast.makeText(applicationContext, R.string.email_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        val pass = password.text.toString()
        if (pass.isEmpty()) {
            Toast.makeText(
                applicationContext,
                getString(R.string.password_empty),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (!Utils.isPasswordValid(pass)) {
            Toast.makeText(applicationContext, R.string.password_invalid, Toast.LENGTH_LONG).show()
            return
        }

        // With no extra modules only defaultModule is logged in. With modules given, only those
        // are tried, so defaultModule runs, and afterLogin fires, only if it is one of them. For
        // example, legacyLogin(A, B, C) logs in B and C and never calls afterLogin.
        val modulesToLogIn = modules.ifEmpty { arrayOf(defaultModule) }

        GlobalScope.launch(Dispatchers.IO) {
            // Modules are logged in one after another on the IO dispatcher, with a new
            // AndroidLicence for each.
            for (module in modulesToLogIn) {
                logger().withTag(this::class.simpleName ?: "Unknown").i("Logging: " + module.id)
                val licenceManager = AndroidLicence(applicationContext)
                val logged = licenceManager.login(email, pass, licenceType = module)
                // The first module that fails shows its error and ends the whole loop, so the
                // modules after it are not tried.
                if (logged.error != null) {
                    logException(logged.error!!)
                    launch(Dispatchers.Main) {
                        val errorId = AndroidLicence.getErrorForCode(logged.errorCode)
                        Toast.makeText(
                            applicationContext,
                            if (errorId != 0) getString(errorId)
                            else getString(R.string.error_no_connection) + ": (" + ((logged.error!!.message ?: logged.error!!::class.simpleName)) + ")",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // This label returns from the outer launch, not the nested toast launch, which
                    // is what stops the loop.
                    return@launch
                }
                val licenceData = logged.licence
                if (licenceData != null) {
                    logger().withTag(this::class.simpleName ?: "Unknown").i("Logging: OK")
                    launch(Dispatchers.Main) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.license_obtained, licenceData.login),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Token refresh is scheduled for each module that returned licence data.
                    TokenWorker.addPeriodicUpdates(applicationContext)
                }
                // The result is set on reaching defaultModule, but any modules listed after it are
                // still logged in after afterLogin has been called.
                if (module == defaultModule) {
                    setResult(RESULT_OK, intent)
                    afterLogin()
                }
            }
        }
    }

    companion object {
        @Throws(PackageManager.NameNotFoundException::class)
        fun getLinkParams(ctx: Context): String {
            // Throws NameNotFoundException if the package cannot be found. Otherwise it returns a
            // query fragment such as client=android&version=42 for versionCode 42.
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_META_DATA)
            return "client=android&version=" + packageInfo.versionCode
        }
    }
}

/*
 * Runs one of two background jobs as an AsyncTask, chosen by mode. Mode 0 writes the EULA
 * acceptance flag for GabinetMenuActivity. Otherwise doInBackground logs in with the
 * EwusFragment's request and an MFA secret from EncryptedPrefs, queries a status for the PESEL
 * typed into the fragment, may record the result in FileLogger and EwusProvider, and logs out. It
 * leaves loginResponse and statusResponse on the fragment. AsyncTask calls onPreExecute,
 * doInBackground and onPostExecute in that order; in mode 1 the first shows a progress dialog, and
 * the last dismisses it and renders text and color from those two fields and the returned string.
 */
package app.eula;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.c_2;

import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

import javax.net.ssl.SSLException;

import app.taltania.AuthSoap;
import app.taltania.BrokerSoap;
import app.taltania.CodedRequest;
import app.taltania.CwuStatusResponse;
import app.taltania.FileLogger;
import app.belvilix.EwusFragment;
import log.LogEntry;
import model.LoginRequest;
import app.secure.prefs.EncryptedPrefs;
import app.garnebex.SoapTransport;

import pl.mp.empendium.R;
import pl.mp.empendium.gabinet.GabinetMenuActivity;
import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.custom.DebugMenuProvider;
import pl.mp.library.ewus.data.EwusProvider;

public final class EwusLoginTask extends AsyncTask {
    /**
     * 0 writes the acceptance preference, and any other value runs the login and status check;
     * only mode 1 gets the custom onPreExecute and onPostExecute.
     */
    public final int mode;
    /**
     * A GabinetMenuActivity for mode 0, an EwusFragment otherwise; the casts throw a
     * ClassCastException on a mismatch.
     */
    public final Object target;

    public EwusLoginTask(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        Object targetObj = this.target;
        switch (mode) {
            case 0:
                Void[] voids = (Void[]) params;
                // commit() blocks until the write finishes, which here happens on the background
                // thread; params is not read, and the result is null.
                PreferenceManager.getDefaultSharedPreferences((GabinetMenuActivity) targetObj).edit().putBoolean("accepted_eula_gabinet", true).commit();
                return null;
            default:
                String[] strings = (String[]) params;
                EwusFragment fragment = (EwusFragment) targetObj;
                // Both results are cleared first, so onPostExecute never sees values from an
                // earlier run; on the "NO_MFA" return, loginResponse stays null.
                fragment.loginResponse = null;
                fragment.statusResponse = null;
                String mfa = new EncryptedPrefs(fragment.requireContext(), fragment.prefsName).getString("mfa");
                // A null or empty "mfa" entry ends the task before any network call.
                if (mfa == null || mfa.isEmpty()) {
                    return "NO_MFA";
                }
                fragment.ewusRequest.setMfaSecret(mfa);
                DebugMenuProvider.Companion companion = DebugMenuProvider.Companion;
                if (companion.getDEBUG()) {
                    // Debug builds log in with a test account
                    LoginRequest request = new CodedRequest(6);
                    request.domain = "15";
                    request.type = "LEK";
                    request.login = "demo_user";
                    request.password = "PASSWORD_PLACEHOLDER";
                    request.setMfaSecret("MFA_SECRET_PLACEHOLDER");
                    // The debug request replaces fragment.ewusRequest itself, so it stays in place
                    // for later runs on the same fragment.
                    fragment.ewusRequest = request;
                }
                LoginRequest request2 = fragment.ewusRequest;
                String oldUrl = AuthSoap.authUrl;
                if (companion.getDEBUG()) {
                    // AuthSoap.authUrl is a static field, so in debug builds the changed address
                    // is also used by the logout call below.
                    AuthSoap.authUrl = "https://ewus.nfz.gov.pl/ws-broker-server-ewus-auth-test/services/Auth";
                }
                // Up to five attempts; only SSL errors are retried
                c_2 loginResponse = null;
                // Every path assigns loginResponse, so it is non-null after the loop. A reply or a
                // non-SSL error breaks at once, and five SSLExceptions in a row leave the SSL
                // message with b = 0. Example: two SSLExceptions followed by a reply give the
                // reply parsed on the third pass.
                for (int i = 0; i < 5; i++) {
                    try {
                        loginResponse = AuthSoap.parseLoginResponse(SoapTransport.post(AuthSoap.authUrl, "http://xml.kamsoft.pl/ws/auth/Auth/loginRequest", AuthSoap.buildLoginRequest(request2)));
                        break;
                    } catch (SSLException e) {
                        c_2 messageResponse = new c_2();
                        messageResponse.b = 0;
                        messageResponse.e = "b\u0142\u0105d po\u0142\u0105czenia, spr\u00f3buj ponownie za chwil\u0119";
                        loginResponse = messageResponse;
                    } catch (Exception e) {
                        loginResponse = new c_2();
                        loginResponse.b = 0;
                        loginResponse.e = "nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z serwerem";
                        break;
                    }
                }
                fragment.loginResponse = loginResponse;
                // A positive b leads to the status query. Both failure paths set b to 0, so they
                // skip straight to returning "OK", and onPostExecute then shows e.
                if (loginResponse.b > 0) {
                    LogEntry entry = new LogEntry();
                    entry.session = fragment.loginResponse;
                    entry.pesel = fragment.peselEditText.getText().toString();
                    Context context = fragment.getActivity().getApplicationContext();
                    CwuStatusResponse cwuResponse = null;
                    // Like authUrl, BrokerSoap.brokerUrl is a static field that debug builds
                    // overwrite.
                    if (DebugMenuProvider.Companion.getDEBUG()) {
                        BrokerSoap.brokerUrl = "https://ewus.nfz.gov.pl/ws-broker-server-ewus-auth-test/services/ServiceBroker";
                    }
                    // The same retry rule as for login applies, so cwuResponse ends non-null:
                    // either parsed, or a "-99" response carrying faultString.
                    for (int i2 = 0; i2 < 5; i2++) {
                        try {
                            String soapCwuResponse = SoapTransport.post(BrokerSoap.brokerUrl, "http://xml.kamsoft.pl/ws/auth/Auth/loginRequest", BrokerSoap.buildStatusRequest(entry));
                            cwuResponse = BrokerSoap.parseStatusResponse(soapCwuResponse);
                            // History is written only when "ewusHistoryPref" is true, which is its
                            // value when unset, and the status is not "-99", the value both
                            // failure paths use.
                            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ewusHistoryPref", true) && !cwuResponse.status.equals("-99")) {
                                FileLogger.getInstance(context).getClass();
                                FileLogger.writeLog(entry, soapCwuResponse);
                                ContentValues values = new ContentValues();
                                values.put("ident", cwuResponse.operationId);
                                values.put("name", cwuResponse.firstName);
                                values.put("surname", cwuResponse.lastName);
                                values.put("pesel", (String) entry.pesel);
                                values.put("check_status", cwuResponse.status);
                                values.put("ubezp_status", cwuResponse.ubezpStatus);
                                long time = cwuResponse.operationTimeMillis;
                                // An operationTimeMillis of 0 falls back to the current time, so
                                // each inserted row gets a check_date in milliseconds.
                                if (time == 0) {
                                    time = new Date().getTime();
                                }
                                values.put("check_date", Long.valueOf(time));
                                context.getContentResolver().insert(EwusProvider.CONTENT_URI, values);
                            }
                            break;
                        } catch (SSLException e) {
                            cwuResponse = new CwuStatusResponse();
                            cwuResponse.status = "-99";
                            cwuResponse.faultString = "b\u0142\u0105d po\u0142\u0105czenia, spr\u00f3buj ponownie za chwil\u0119";
                        } catch (Exception e) {
                            cwuResponse = new CwuStatusResponse();
                            cwuResponse.status = "-99";
                            cwuResponse.faultString = "nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z serwerem";
                            break;
                        }
                    }
                    fragment.statusResponse = cwuResponse;
                    c_2 loginResponse2 = fragment.loginResponse;
                    try {
                        // Fields c and d fill the $SESSION$ and $TOKEN$ placeholders of
                        // AuthSoap.logoutTemplate. The reply and any exception are ignored, and
                        // "OK" is returned either way.
                        SoapTransport.post(AuthSoap.authUrl, "http://xml.kamsoft.pl/ws/auth/Auth/logoutRequest", AuthSoap.logoutTemplate.replace("$SESSION$", (String) loginResponse2.c).replace("$TOKEN$", (String) loginResponse2.d));
                        return "OK";
                    } catch (Exception e) {
                        return "OK";
                    }
                }
                return "OK";
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (mode) {
            case 1:
                int color;
                String string = (String) obj;
                EwusFragment fragment = (EwusFragment) this.target;
                Dialog dialog = fragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // == compares identity and matches because doInBackground returns the same
                // interned "NO_MFA" literal. This test must come before loginResponse is read,
                // because that field is null on this path.
                if (string == "NO_MFA") {
                    Toast.makeText(fragment.requireActivity(), "Brak kodu MFA w ustawieniach", Toast.LENGTH_SHORT).show();
                } else if (fragment.loginResponse.b > 0) {
                    // getActivity() returns null once the fragment is detached, and in that case
                    // field f is not shown; when attached, a non-empty f is rendered as HTML in a
                    // Snackbar.
                    if (fragment.getActivity() != null && ((String) fragment.loginResponse.f).length() > 0) {
                        Snackbar.make(fragment.getView(), Html.fromHtml((String) fragment.loginResponse.f), 0).show();
                    }
                    CwuStatusResponse cwuStatusResponse = fragment.statusResponse;
                    if (cwuStatusResponse != null) {
                        // Status values are tested in order: "-99" gets the small error style with
                        // faultString, "-1" gets its own message, and any other status falls into
                        // the insured check below.
                        if (cwuStatusResponse.status.equals("-99")) {
                            fragment.resultText.setTextSize(12.0f);
                            fragment.resultText.setCompoundDrawables(null, null, null, null);
                            StringTools.setTextMaybeHtmlNoLinks(fragment.resultText, "B\u0142\u0105d: " + fragment.statusResponse.faultString + "\r\nSprawd\u017a swoje po\u0142\u0105czenie internetowe i ustawienia aplikacji");
                            fragment.resultText.setTextColor(-12566464);
                        } else if (fragment.statusResponse.status.equals("-1")) {
                            fragment.resultText.setText("Podany numer PESEL jest nieaktualny");
                            fragment.resultText.setTextSize(20.0f);
                            fragment.resultText.setTextColor(-10978);
                        } else {
                            // A non-empty info string makes covidStatusText visible with that
                            // text.
                            if (!fragment.statusResponse.info.isEmpty()) {
                                fragment.covidStatusText.setVisibility(View.VISIBLE);
                                fragment.covidStatusText.setText(fragment.statusResponse.info);
                                fragment.resultText.setTextColor(fragment.getContext().getColor(R.color.ewus_red));
                            }
                            // Status "0" is tested before ubezpStatus, so ubezpStatus matters only
                            // when the status is neither "0", "-1" nor "-99".
                            if (fragment.statusResponse.status.equals("0")) {
                                fragment.resultText.setText("Brak danych o ubezpieczeniu");
                                color = fragment.getContext().getColor(R.color.ewus_yellow);
                            } else if (fragment.statusResponse.ubezpStatus.equals("0")) {
                                fragment.resultText.setText(fragment.statusResponse.firstName + " " + fragment.statusResponse.lastName + "\r\nPACJENT NIEUBEZPIECZONY");
                                color = fragment.getContext().getColor(R.color.ewus_red);
                            } else {
                                TextView textView = fragment.resultText;
                                StringBuilder sb = new StringBuilder();
                                sb.append(fragment.statusResponse.firstName);
                                sb.append(" ");
                                sb.append(fragment.statusResponse.lastName);
                                sb.append("\r\nPACJENT UBEZPIECZONY");
                                // recordMark adds a third line only when it is non-empty.
                                sb.append(fragment.statusResponse.recordMark.length() > 0 ? "\r\nOznaczenie: " + fragment.statusResponse.recordMark : "");
                                textView.setText(sb.toString());
                                color = fragment.getContext().getColor(R.color.ewus_green);
                            }
                            fragment.resultText.setTextSize(20.0f);
                            fragment.resultText.setTextColor(color);
                            // The circle drawable is tinted with the same color as the text and
                            // set as the left compound drawable.
                            GradientDrawable gradientDrawable = (GradientDrawable) fragment.getContext().getDrawable(R.drawable.circle_ewus);
                            gradientDrawable.setColor(color);
                            fragment.resultText.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable, null, null, null);
                        }
                    }
                } else {
                    // Reached when b is 0 or below; e comes either from the parsed login reply or
                    // from one of the two failure messages set in doInBackground.
                    fragment.resultText.setCompoundDrawables(null, null, null, null);
                    fragment.resultText.setTextSize(12.0f);
                    StringTools.setTextMaybeHtmlNoLinks(fragment.resultText, "B\u0142\u0105d: " + ((String) fragment.loginResponse.e) + "\r\nSprawd\u017a ustawienia aplikacji lub po\u0142\u0105czenie internetowe");
                    fragment.resultText.setTextColor(-12566464);
                }
                return;
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 1:
                EwusFragment fragment = (EwusFragment) this.target;
                // onPreExecute runs on the main thread before doInBackground, so progressDialog is
                // set before onPostExecute dismisses it; other modes only call super.
                fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Proszę czekać..");
                fragment.resultText.setCompoundDrawables(null, null, null, null);
                fragment.resultText.setTextColor(-4144960);
                fragment.resultText.setText(fragment.getString(R.string.sending_data));
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}

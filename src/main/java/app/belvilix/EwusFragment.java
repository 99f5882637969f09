/*
 * Builds the PESEL check screen inside a container view and swaps in the portrait or landscape
 * layout when orientation changes, rebinding every view and listener through bindViews each time.
 * Login settings from default shared preferences fill the reusable ewusRequest; until it holds a
 * password, an overlay asks for a PIN or the password, and PinKeyListener closes it. Digits come
 * from an on-screen keypad routed to onClick, PeselTextWatcher checks each change, and
 * ButtonClickListener submits, opens settings or clears.
 */
package app.belvilix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.taltania.CwuStatusResponse;

import model.LoginRequest;

import java.util.Date;

import pl.mp.empendium.R;

import app.secure.prefs.EncryptedPrefs;

/**
 * Screen for checking a patient's PESEL. Login data comes from shared preferences. The password is
 * either typed or unlocked with a PIN, then kept in ewusRequest.password until the view is recreated.
 */
public class EwusFragment extends Fragment implements View.OnClickListener {
    /**
     * Text colours as packed ARGB ints: PeselTextWatcher uses the first two for a valid or invalid
     * number, and the result line is reset to NFZ_COLOR_NORMAL.
     */
    public final static int PESEL_VALID_COLOR = -16744690;
    public final static int PESEL_INVALID_COLOR = -8454144;
    public final static int NFZ_COLOR_NORMAL = -4144960;

    public EditText pinEditText;
    public EditText passwordEditText;
    public LinearLayout passwordLayout;
    public LinearLayout pinLayout;
    public TextView pinWrongText;
    public EditText peselEditText;
    public Button okButton;
    public ProgressDialog progressDialog;
    public TextView resultText;
    public TextView covidStatusText;
    public TextView peselCorrectText;
    public FrameLayout passLayout;
    public LinearLayout settingsLayout;
    public Animation slideUpAnimation;
    public androidx.recyclerview.widget.c_2 loginResponse;
    public CwuStatusResponse statusResponse;

    /**
     * Root view returned by onCreateView; each orientation layout is added as its only child, so
     * every findViewById lookup goes through it.
     */
    public ViewGroup container;
    public SharedPreferences preferences;
    public LayoutInflater inflater;
    /**
     * Set to null in onCreateView and created by applySavedSettings or onResume only when
     * ewusOWPref and ewusLoginPref are both non-empty; it survives orientation changes, so an
     * entered password does too.
     */
    public LoginRequest ewusRequest;

    public String enteredPin;
    /** The PIN or password that opens the encrypted eWUŚ preferences (MFA secret). */
    public String prefsName;
    /**
     * Set together with pinTimestamp by PinKeyListener after a PIN opens the encrypted store, and
     * cleared together with it in showPinEntry once its lifetime ends.
     */
    public String savedPin;
    public Date pinTimestamp;

    /**
     * Must run after a layout has been added to container, since every lookup searches it; it is
     * called again after each layout swap because the old view and listener references then point
     * at detached views.
     */
    public final void bindViews() {
        pinEditText = (EditText) container.findViewById(R.id.pinEditText);
        passwordEditText = (EditText) container.findViewById(R.id.passwordEditText);
        passLayout = (FrameLayout) container.findViewById(R.id.pass_layout);
        okButton = (Button) container.findViewById(R.id.okbtn);
        peselEditText = (EditText) container.findViewById(R.id.editText4);
        peselCorrectText = (TextView) container.findViewById(R.id.peselCorrectText);
        resultText = (TextView) container.findViewById(R.id.nfzCheckStatus);
        covidStatusText = (TextView) container.findViewById(R.id.covidCheckStatus);
        settingsLayout = (LinearLayout) container.findViewById(R.id.settingsLayout);
        pinLayout = (LinearLayout) container.findViewById(R.id.pinLayout);
        passwordLayout = (LinearLayout) container.findViewById(R.id.passwordLayout);
        pinWrongText = (TextView) container.findViewById(R.id.pinWrongText);

        // Input type 0 keeps the soft keyboard from opening for the PESEL field, leaving the
        // keypad buttons as the way to enter digits.
        peselEditText.setInputType(0);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_off);

        // Mode 0 makes the listener unlock with a PIN, mode 1 take the typed password directly.
        pinEditText.setOnKeyListener(new PinKeyListener(this, 0));
        passwordEditText.setOnKeyListener(new PinKeyListener(this, 1));

        okButton.setOnClickListener(new ButtonClickListener(this, 0));

        peselEditText.addTextChangedListener(new PeselTextWatcher(this, peselEditText));

        ((Button) container.findViewById(R.id.ewusSettingsBtn))
                .setOnClickListener(new ButtonClickListener(this, 1));
        ((ImageButton) container.findViewById(R.id.clear_txt_btn))
                .setOnClickListener(new ButtonClickListener(this, 2));
        container.findViewById(R.id.onebtn).setOnClickListener(this);
        container.findViewById(R.id.twobtn).setOnClickListener(this);
        container.findViewById(R.id.threebtn).setOnClickListener(this);
        container.findViewById(R.id.fourbtn).setOnClickListener(this);
        container.findViewById(R.id.fivebtn).setOnClickListener(this);
        container.findViewById(R.id.sixbtn).setOnClickListener(this);
        container.findViewById(R.id.sevenbtn).setOnClickListener(this);
        container.findViewById(R.id.eightbtn).setOnClickListener(this);
        container.findViewById(R.id.ninebtn).setOnClickListener(this);
        container.findViewById(R.id.zerobtn).setOnClickListener(this);
        container.findViewById(R.id.delbtn).setOnClickListener(this);
    }

    /**
     * Used after a layout swap: it refreshes ewusRequest from preferences and decides whether the
     * password overlay is needed, or shows the settings prompt when ewusOWPref or ewusLoginPref is
     * empty.
     */
    public final void applySavedSettings() {
        if ((preferences.getString("ewusOWPref", "").length() != 0) && (preferences.getString("ewusLoginPref", "").length() != 0)) {
            settingsLayout.setVisibility(View.GONE);
            // Reusing an existing request keeps a password entered before the swap.
            if (ewusRequest == null)
                ewusRequest = new LoginRequest(6);
            ewusRequest.domain = preferences.getString("ewusOWPref", "");
            ewusRequest.type = preferences.getString("ewusTypePref", "LEK");
            ewusRequest.identifier = preferences.getString("ewusSwiadIdentPref", "");
            ewusRequest.login = preferences.getString("ewusLoginPref", "");

            // A held password means the user already unlocked, so the overlay is only hidden, not
            // shown again.
            if ((ewusRequest.password != null) && !((String) ewusRequest.password).isEmpty()) {
                passLayout.setVisibility(View.INVISIBLE);
            } else {
                // ewusPassPref true selects PIN entry; otherwise the plain password field is
                // shown.
                if (preferences.getBoolean("ewusPassPref", false))
                    showPinEntry();
                else
                    showPasswordEntry();
            }
            return;
        }

        settingsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the password overlay and disables the PESEL field and OK button until the password
     * branch of PinKeyListener enables them again.
     */
    public final void showPasswordEntry() {
        pinLayout.setVisibility(View.GONE);
        pinEditText.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        passwordEditText.setVisibility(View.VISIBLE);
        peselEditText.setEnabled(false);
        okButton.setEnabled(false);
        passLayout.setVisibility(View.VISIBLE);
        passwordEditText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Either reloads the password with a still-valid saved PIN and skips the overlay, or shows the
     * PIN overlay like showPasswordEntry. Callers create ewusRequest first, since the reuse path
     * writes into it.
     */
    public final void showPinEntry() {
        // a PIN entered earlier is reused for the configured number of hours
        if ((savedPin != null) && (pinTimestamp != null) && (savedPin.length() == 4)) {
            // Lifetime in hours from a string preference, default "8"; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            int lifetime = Integer.valueOf(preferences.getString("ewusPassDurationPref", "8")).intValue();
            // 3600000 ms is one hour; with lifetime 8 the limit is 28800000 ms, so a PIN saved at
            // 09:00 is reused until just before 17:00.
            if (new Date().getTime() - pinTimestamp.getTime() < ((long) (3600000 * lifetime))) {
                // Opening the encrypted store with the saved PIN fetches "pwd" without asking the
                // user again.
                EncryptedPrefs prefs = new EncryptedPrefs(
                        getActivity().getApplicationContext(),
                        savedPin);
                ewusRequest.password = prefs.getString("pwd");
                passLayout.setVisibility(View.INVISIBLE);
                return;
            }
            // An expired PIN is forgotten so the overlay below asks for it again.
            savedPin = null;
            pinTimestamp = null;
        }
        passwordLayout.setVisibility(View.GONE);
        passwordEditText.setVisibility(View.GONE);
        pinLayout.setVisibility(View.VISIBLE);
        pinEditText.setVisibility(View.VISIBLE);
        peselEditText.setEnabled(false);
        okButton.setEnabled(false);
        passLayout.setVisibility(View.VISIBLE);
        pinEditText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public final void onClick(View view) {
        if (preferences.getBoolean("ewusKeyboardSound", true)) {
            ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK,
                    -1.0f);
        }
        // keypad buttons carry their digit as tag, "-" deletes the last digit
        String pesel;
        // Every view using this listener must carry a non-null String tag, or the cast or the
        // equals call fails.
        String text = (String) view.getTag();
        pesel = peselEditText.getText().toString();
        if (text.equals("-")) {
            if (pesel.length() > 0) {
                peselEditText.setText(pesel.substring(0, pesel.length() - 1));
            }
        } else if (pesel.length() < 11) {
            peselEditText.setText(new StringBuilder(pesel).append(view.getTag())
                    .toString());
        }
        // Any keypad press resets an earlier check result to the prompt, so a shown result never
        // refers to an edited number.
        resultText.setCompoundDrawables(null, null, null, null);
        resultText.setTextColor(NFZ_COLOR_NORMAL);
        resultText.setTextSize(16.0F);
        resultText.setText("Wprowadź numer PESEL i kliknij Wyślij");
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // 2 and 1 are Configuration's landscape and portrait values; any other value leaves the
        // current layout in place.
        if (config.orientation == 2) {
            // The new layout starts with fresh views, so the typed PESEL is not copied into it,
            // while ewusRequest and its password are kept.
            FrameLayout landscapeLayout = (FrameLayout) inflater.inflate(R.layout.fragment_ewus_land, null);
            container.removeAllViews();
            container.addView(landscapeLayout);
            bindViews();
            applySavedSettings();
        } else if (config.orientation == 1) {
            FrameLayout portraitLayout = (FrameLayout) inflater.inflate(R.layout.fragment_ewus, null);
            container.removeAllViews();
            container.addView(portraitLayout);
            bindViews();
            applySavedSettings();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle savedState) {
        View view = this.container = (ViewGroup) inf.inflate(R.layout.fragment_container, parent, false);
        inflater = inf;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Starting with no request means onResume finds no password and opens the PIN or password
        // overlay.
        ewusRequest = null;

        if (getActivity().getResources().getConfiguration().orientation == 1) {
            FrameLayout portraitLayout = (FrameLayout) inf.inflate(R.layout.fragment_ewus, null);
            container.addView(portraitLayout);
        } else {
            FrameLayout landscapeLayout = (FrameLayout) inf.inflate(R.layout.fragment_ewus_land, null);
            container.addView(landscapeLayout);
        }

        bindViews();
        return container;
    }

    /**
     * Runs on every resume: the first resume ever only opens the settings screen; later ones fill
     * ewusRequest like applySavedSettings, but only open an overlay when no password is held and
     * never hide one.
     */
    @Override
    public final void onResume() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // The flag defaults to true and is cleared before the settings activity starts, so that
        // screen opens automatically only once.
        if (prefs.getBoolean("firstEwusRun", true)) {
            prefs.edit().putBoolean("firstEwusRun", false).apply();
            Intent intent = new Intent("pl.mp.empendium.preferences.PreferencesEwus");
            intent.setPackage(this.requireContext().getPackageName());
            startActivity(intent);
        } else if ((prefs.getString("ewusOWPref", "").length() != 0) && (prefs.getString("ewusLoginPref", "").length() != 0)) {
            settingsLayout.setVisibility(View.GONE);
            if (ewusRequest == null)
                ewusRequest = new LoginRequest(6);
            ewusRequest.domain = prefs.getString("ewusOWPref", "");
            ewusRequest.type = prefs.getString("ewusTypePref", "LEK");
            ewusRequest.identifier = prefs.getString("ewusSwiadIdentPref", "");
            ewusRequest.login = prefs.getString("ewusLoginPref", "");
            if ((ewusRequest.password == null) || ((String) ewusRequest.password).isEmpty()) {
                if (prefs.getBoolean("ewusPassPref", false))
                    showPinEntry();
                else
                    showPasswordEntry();
            }
        } else {
            settingsLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
}

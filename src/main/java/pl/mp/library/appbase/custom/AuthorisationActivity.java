/*
 * Base login screen that sets up the authorisation layout. It binds the login, password and
 * licence fields and connects the licence, register, forgotten-password and submit links to click
 * listeners. The subclass supplies each action and the stored login.
 */
package pl.mp.library.appbase.custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import h.b.c.j_2;

import pl.mp.library.appbase.R;

public abstract class AuthorisationActivity extends BaseActivity {
    public final static int INITIAL_STATE = 0;

    public EditText loginBox;
    public EditText passBox;
    public CheckBox licenceCheck;
    public ImageView ivLogo;

    public abstract void showLicence();

    public abstract void showRegister();

    public abstract void resetPassword();

    public abstract String getLogin();

    public abstract void onSubmitButtonClicked();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_authorisation);
        loginBox = findViewById(R.id.et_login);
        passBox = findViewById(R.id.et_password);
        licenceCheck = findViewById(R.id.checkLicence);
        ivLogo = findViewById(R.id.iv_logo);
        findViewById(R.id.tv_licence).setOnClickListener(new LicenceClickListener(this));
        findViewById(R.id.txtRegister).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.txtForgottenPass).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener(this));

        // Pre-fills the login field only when a stored login exists; an empty or null value leaves
        // the field blank.
        if (!TextUtils.isEmpty(getLogin())) {
            loginBox.setText(getLogin());
        }
    }

    /**
     * Shows an alert asking the user to accept the licence, with a single OK button bound to
     * DialogActions.CLOSE.
     */
    public void showAcceptLicense() {
        j_2.a builder = new j_2.a(this);
        builder.i(R.string.alert);
        builder.b(R.string.info_accept_license_text);
        builder.f(android.R.string.ok, DialogActions.CLOSE);
        builder.k();
    }
}

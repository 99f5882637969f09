/*
 * Holds typed references to the views of the activity_authorisation layout. The inflate overloads
 * build the view tree and hand its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. Instances come only from bind, and every public
 * field is final, so each field is set once. If any of the eight required views is absent, bind
 * throws instead of returning a partial object, and the message names the first id it could not
 * find.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAuthorisationBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkLicence;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLicence;

  @NonNull
  public final TextView txtForgottenPass;

  @NonNull
  public final TextView txtRegister;

  private ActivityAuthorisationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox checkLicence, @NonNull EditText etLogin, @NonNull EditText etPassword,
      @NonNull ImageView ivLogo, @NonNull TextView tvLicence, @NonNull TextView txtForgottenPass,
      @NonNull TextView txtRegister) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkLicence = checkLicence;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.tvLicence = tvLicence;
    this.txtForgottenPass = txtForgottenPass;
    this.txtRegister = txtRegister;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorisationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the parent only supplies layout params, and
    // the view is added by hand below. When attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    @NonNull
    final View root = inflater.inflate(R.layout.activity_authorisation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorisationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged on a break, so after the block it holds the
    // id that failed. Lookups run in field order. If btn_submit is found but checkLicence is not,
    // the block exits with id equal to R.id.checkLicence, and the message carries a name ending in
    // id/checkLicence from getResourceName.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkLicence;
      CheckBox checkLicence = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkLicence == null) {
        break missingId;
      }

      id = R.id.et_login;
      EditText etLogin = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLicence == null) {
        break missingId;
      }

      id = R.id.txtForgottenPass;
      TextView txtForgottenPass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtForgottenPass == null) {
        break missingId;
      }

      id = R.id.txtRegister;
      TextView txtRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      return new ActivityAuthorisationBinding((LinearLayout) rootView, btnSubmit, checkLicence,
          etLogin, etPassword, ivLogo, tvLicence, txtForgottenPass, txtRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

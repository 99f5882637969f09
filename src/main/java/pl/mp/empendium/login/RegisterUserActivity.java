/*
 * Drives a user registration form. onCreate binds the views, wires the register button and
 * requests the specialization list from the API. Once the list arrives, showSpecializations fills
 * the three spinners, and their listeners store the chosen positions in jobTypeIndex, countryIndex
 * and specializationIndex. updateFormFields reads those indices to rebuild the validation rules
 * and to show or hide the licence, specialization and other-profession fields. registerUser
 * validates the form, copies it into request, posts it and shows a confirmation or a mapped error
 * dialog; a failed specialization load offers a retry or closes the screen.
 */
package pl.mp.empendium.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputLayout;

import i.e.d.f0.d;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import pl.mp.empendium.R;
import pl.mp.empendium.model.DoctorSpec;
import pl.mp.empendium.model.ReqCall;
import pl.mp.empendium.model.ReqRegister;
import pl.mp.empendium.model.ResponseCallForSpecs;
import pl.mp.empendium.model.ResponseRegister;
import pl.mp.library.appbase.LocaleManager;
import pl.mp.library.appbase.custom.BaseActivity;

import app.shared.core.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterUserActivity extends BaseActivity {

    /**
     * Filled from the form by registerUser before it is sent.
     */
    public ReqRegister request = new ReqRegister();
    public ProgressBar progressBar;
    /**
     * Empty until the specialization list loads. Afterwards index 0 holds a placeholder with id 0,
     * so spinner positions index this list directly.
     */
    public ArrayList<DoctorSpec> specializations = new ArrayList<>();
    /**
     * Each setupValidation call replaces this with a new instance, so registerUser checks the
     * rules built for the latest job type and country.
     */
    public AwesomeValidation validator;

    public TextView specializationLabel;
    public TextView medicalLicenceLabel;
    public TextView licenceNumberLabel;
    public TextInputLayout licenceCodeLayout;
    public Spinner jobTypeSpinner;
    public Spinner countrySpinner;
    public Spinner specializationSpinner;
    public EditText emailField;
    public EditText passwordField;
    public EditText cityField;
    public EditText postCodeField;
    public EditText nameField;
    public EditText surnameField;
    public EditText professionOtherField;
    public View professionOtherLayout;
    public View licenceNameLayout;
    public EditText licenceNameField;
    public EditText licenceCodeField;
    public Button registerButton;

    /**
     * Spinner positions kept by the selection listeners. All three stay 0 until a listener fires,
     * and setupValidation, updateFormFields and registerUser read them.
     */
    public int jobTypeIndex;
    public int countryIndex;
    public int specializationIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_user);

        emailField = (EditText) findViewById(R.id.et_email);
        passwordField = (EditText) findViewById(R.id.et_password);
        postCodeField = (EditText) findViewById(R.id.et_post_code);
        cityField = (EditText) findViewById(R.id.et_city);
        nameField = (EditText) findViewById(R.id.et_name);
        surnameField = (EditText) findViewById(R.id.et_surname);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        professionOtherField = (EditText) findViewById(R.id.et_profession_other);
        jobTypeSpinner = (Spinner) findViewById(R.id.spinner_job_type);
        specializationSpinner = (Spinner) findViewById(R.id.spinner_specialization);
        countrySpinner = (Spinner) findViewById(R.id.spinner_country);
        licenceNameField = (EditText) findViewById(R.id.et_medical_licence_name);
        licenceCodeField = (EditText) findViewById(R.id.et_medical_licence_code);
        professionOtherLayout = findViewById(R.id.til_profession_other);
        licenceNameLayout = findViewById(R.id.til_medical_licence_name);
        licenceCodeLayout = (TextInputLayout) findViewById(R.id.til_medical_licence_code);
        specializationLabel = (TextView) findViewById(R.id.tv_specialization_label);
        medicalLicenceLabel = (TextView) findViewById(R.id.tv_licencia_medica);
        licenceNumberLabel = (TextView) findViewById(R.id.tv_numero_de_la_licencia);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });

        // The request runs asynchronously, so the spinners have no adapters until its callback
        // calls showSpecializations.
        loadSpecializations();

        // Runs first while countryIndex is still 0, so the country-specific rules inside are
        // skipped at this point; updateFormFields rebuilds the rules after each selection.
        setupValidation();
    }

    public final void loadSpecializations() {
        showProgress();

        // Specializations are requested for "CL" when the app language is Spanish and for "PL"
        // otherwise.
        ReqCall reqCall = new ReqCall("getSpecs", LocaleManager.getLanguage(this).equals("es") ? "CL" : "PL");

        ApiClient.getService().call(reqCall).enqueue(new Callback<ResponseCallForSpecs>() {
            @Override
            public void onResponse(Call<ResponseCallForSpecs> call, Response<ResponseCallForSpecs> response) {
                ResponseCallForSpecs responseCallForSpecs = response.body();

                // A missing body, an error or an empty list hides the progress bar and offers a
                // retry.
                if (responseCallForSpecs == null || responseCallForSpecs.getError() || responseCallForSpecs.getResult().isEmpty()) {
                    hideProgress();
                    showNoInternetDialog();
                    return;
                }

                specializations = responseCallForSpecs.getResult();
                // Inserting the placeholder at position 0 shifts the server entries by one, so
                // spinner position n maps to specializations.get(n) and position 0 gives id 0.
                specializations.add(0, new DoctorSpec(0, "--seleccione especialidad--", ""));
                // The spinners are set up only after a successful load; a successful retry gives
                // them fresh adapters.
                RegisterUserActivity.this.showSpecializations();
                hideProgress();
            }

            @Override
            public void onFailure(Call<ResponseCallForSpecs> call, Throwable t) {
                hideProgress();
                showNoInternetDialog();
            }
        });
    }

    private void showSpecializations()
    {

        ArrayAdapter<CharSequence> jobTypeAdapter = ArrayAdapter.createFromResource(this, R.array.job_type, android.R.layout.simple_spinner_item);
        jobTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jobTypeSpinner.setAdapter(jobTypeAdapter);

        ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this, R.array.countries, android.R.layout.simple_spinner_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);

        // ArrayAdapter labels each DoctorSpec with its toString.
        ArrayAdapter<DoctorSpec> adapter = new ArrayAdapter<>(this.getApplicationContext(), android.R.layout.simple_spinner_item, specializations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        specializationSpinner.setAdapter(adapter);

        jobTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position and colours the selected item's view. That view is the
                // spinner's only child, and simple_spinner_item is a TextView, so the cast holds.
                // The form is then rebuilt, because the job type changes which fields and rules
                // apply.
                jobTypeIndex = position;

                ((TextView)parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorAccent));

                updateFormFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The country also decides the fields and rules, so this listener rebuilds the
                // form the same way.
                countryIndex = position;

                ((TextView)parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorAccent));

                updateFormFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        specializationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The specialization affects neither fields nor rules, so only the position is
                // stored.
                specializationIndex = position;

                ((TextView)parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Applies the visibility for the current indices at once, without waiting for a selection
        // event.
        updateFormFields();
    }

    public final void setupValidation() {
        validator = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validator.setContext(this);
        validator.addValidation(this, R.id.et_email, Patterns.EMAIL_ADDRESS, R.string.error_wrong_email);
        // A password passes only with at least eight characters, including a lowercase letter, an
        // uppercase letter and a digit; "Abcdefg1" passes.
        validator.addValidation(this, R.id.et_password, "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z0-9`~!@#$%^&*\\(\\)-_=+<>\\|\\\\.:;]{8,}$", R.string.user_password_validation_error);
        // Accepts any text that contains a non-whitespace character, so "  " fails and " Ann"
        // passes.
        validator.addValidation(this, R.id.et_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.register_fill_up_data);
        validator.addValidation(this, R.id.et_surname, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.register_fill_up_data);

        if (countryIndex != 0) {
            // country_code is offset by one from the country spinner. For job type 1 in "cl", the
            // licence code must look like "12345678-5": one to three digits, two groups of three
            // digits, a hyphen, then a digit or k/K.
            if (jobTypeIndex == 1 && getResources().getStringArray(R.array.country_code)[countryIndex - 1].equals("cl")) {
                validator.addValidation(this, R.id.et_medical_licence_code, "\\b(\\d{1,3}(?:\\d{3}){2}(-)[\\dkK])\\b", R.string.user_rut_validation_error);
            } else if (jobTypeIndex == 6) {
                // For job type 6, the other-profession text is required instead.
                validator.addValidation(this, R.id.et_profession_other, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.register_fill_up_data);
            }
        }
    }

    public final void updateFormFields () {
        // Validation is rebuilt before the early returns below, so the rules follow every
        // selection change.
        setupValidation();
        String[] countryCode = getResources().getStringArray(R.array.country_code);

        // Any job type other than 1 hides all licence and specialization views; only job type 6
        // shows the other-profession field.
        if (jobTypeIndex != 1) {
            licenceNameLayout.setVisibility(View.GONE);
            licenceCodeLayout.setVisibility(View.GONE);
            licenceNumberLabel.setVisibility(View.GONE);
            medicalLicenceLabel.setVisibility(View.GONE);
            specializationSpinner.setVisibility(View.GONE);
            specializationLabel.setVisibility(View.GONE);
            if (jobTypeIndex == 6) {
                professionOtherLayout.setVisibility(View.VISIBLE);
            } else {
                professionOtherLayout.setVisibility(View.GONE);
            }

            return;
        }

        medicalLicenceLabel.setVisibility(View.VISIBLE);
        specializationSpinner.setVisibility(View.VISIBLE);
        specializationLabel.setVisibility(View.VISIBLE);
        licenceNumberLabel.setVisibility(View.VISIBLE);
        professionOtherLayout.setVisibility(View.GONE);
        licenceNameLayout.setVisibility(View.VISIBLE);
        licenceCodeLayout.setVisibility(View.VISIBLE);

        // While no country is chosen, the licence views stay visible with their current labels.
        if (countryIndex == 0) {
            return;
        }

        // A "RUT" value left in the document-name field is cleared before the country-specific
        // labels are set.
        if (licenceNameField.getText().toString().equals("RUT")) {
            licenceNameField.setText("");
        }

        // Country codes skip the placeholder entry at position 0 of the country spinner
        if (countryCode[countryIndex -1].equals("cl")) {
            // For "cl" the document-name field and its label are hidden, leaving only the code
            // field, labelled "RUT".
            medicalLicenceLabel.setVisibility(View.GONE);
            licenceNameLayout.setVisibility(View.GONE);

            licenceNumberLabel.setText("RUT");
            licenceCodeLayout.setHint("RUT");
        } else if (countryCode[countryIndex -1].equals("ar")) {
            medicalLicenceLabel.setText("Título médico");
            licenceNameField.setHint("Número del documento");
            licenceCodeLayout.setHint("Número del certificado");
            licenceNumberLabel.setText("Matrícula nacional");
        } else {
            licenceNumberLabel.setText("Número de la licencia");
            licenceNameField.setHint("nombre del documento");
            medicalLicenceLabel.setText("Licencia médica");
            licenceCodeLayout.setHint("número de la licencia");
        }
    }

    /**
     * Position 0 returns the placeholder's id 0; a position past the end of the list throws
     * IndexOutOfBoundsException.
     */
    public int getSpecializationId( int specializationIndex )
    {
        return specializations.get( specializationIndex ).getId();
    }

    public void registerUser() {
        // When validation fails, the request is left untouched and nothing is sent.
        if (!validator.validate()) {
            return;
        }
        // The country goes before the document fields, which it decides (see ReqRegister).
        request.setEmail(emailField.getText().toString())
                .setPassword(passwordField.getText().toString())
                .setName(nameField.getText().toString())
                .setSurname(surnameField.getText().toString())
                .setCity(cityField.getText().toString())
                .setPostcode(postCodeField.getText().toString())
                .setJobType(this, jobTypeIndex)
                .setCountry(this, countryIndex)
                .setDocumentType(licenceNameField.getText().toString())
                .setDocumentNumber(licenceCodeField.getText().toString())
                .setOtherProffesion(professionOtherField.getText().toString())
                .setSpeciality(jobTypeIndex == 1 ? getSpecializationId(specializationIndex) : 0);
        // The button stays disabled until an error path re-enables it, so a second tap cannot send
        // a duplicate request; after a success it stays disabled.
        registerButton.setEnabled(false);
        showProgress();

        ApiClient.getService().register(request).enqueue(new Callback<ResponseRegister>() {
            @Override
            public void onResponse(Call<ResponseRegister> call, Response<ResponseRegister> response) {
                // A null body, which Retrofit gives for a non-2xx response, is reported as code 0
                // and shows the general error.
                ResponseRegister responseRegister = response.body();

                hideProgress();

                if (responseRegister == null || responseRegister.isError()) {
                    showRegistrationError( RegisterUserActivity.this, responseRegister != null ? responseRegister.getCode() : 0 );

                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(RegisterUserActivity.this);

                // The confirmation text is formatted with the email that was just sent.
                String format = String.format(getString(R.string.registration_confirmation), request.getEmail());
                builder.setMessage(format)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.setCancelable(false).create();
                dialog.show();
            }

            @Override
            public void onFailure(Call<ResponseRegister> call, Throwable t) {
                hideProgress();

                // A timeout maps to 101, which has no case in showRegistrationError and so shows
                // the general error. An exception of type d maps to 102. Any other failure shows
                // no dialog and only re-enables the button.
                if (t instanceof SocketTimeoutException) {
                    showRegistrationError(RegisterUserActivity.this, 101);
                } else if (t instanceof d) {
                    showRegistrationError(RegisterUserActivity.this, 102);
                }

                registerButton.setEnabled(true);
            }
        });
    }

    /**
     * Static, taking the activity, so the network callbacks can call it. On a finishing activity
     * it returns at once, and the button is not re-enabled.
     */
    static public void showRegistrationError( final RegisterUserActivity activity, int errorCode )
    {
        if (activity.isFinishing()) {
            return;
        }

        String message = activity.getString(R.string.error_general_error);

        // Codes without a case keep the general message. For example, 7 shows the email-exists
        // text, 13 the user error, and 201 the same text as the licence-code rule.
        switch (errorCode) {
            case 102:
                message = activity.getString(R.string.server_response_error);
                break;
            case 4:
            case 5:
            case 6:
                message = activity.getString(R.string.error_wrong_email);
                break;
            case 7:
                message = activity.getString(R.string.error_email_already_exists);
                break;
            case 8:
                message = activity.getString(R.string.user_password_validation_error);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                message = activity.getString(R.string.user_error);
                break;
            case 201:
                message = activity.getString(R.string.user_rut_validation_error);
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(false)
                .create().show();

        // Re-enables the register button after each shown error, so the user can correct the form
        // and send it again.
        activity.registerButton.setEnabled(true);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the form does not
        // shift.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showNoInternetDialog() {

        // Skipped on a finishing activity, because the network callback can arrive after the
        // screen has closed.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.no_internet_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Try again reruns the whole load, which shows the progress bar again and
                        // this dialog again on another failure.
                        loadSpecializations();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Cancel closes the registration screen, whose spinners were never filled.
                        dialog.cancel();
                        finish();
                    }
                });
        builder.show();
    }

}

/*
 * Builds a registration request through chainable setters that return this, plus public fields
 * that callers set directly. setCountry and setJobType map a 1-based index into resource arrays,
 * where 0 clears the value. Call order matters because setCountry chooses source and the
 * foreign-registration values, and setDocumentNumber routes the number only once country is known.
 */
package pl.mp.empendium.model;

import android.content.Context;
import android.text.TextUtils;

import pl.mp.empendium.R;
import pl.mp.library.appbase.LocaleManager;

public class ReqRegister {
	
	public static final String REGISTER_NEW = "REGISTER_NEW";
	public static final String REGISTER_FOREIGN = "REGISTER_FOREIGN";
	
	public static final String JOB_TYPE_DOCTOR = "JOB_TYPE_DOCTOR";
    public static final String JOB_TYPE_STUDENT = "JOB_TYPE_STUDENT";
    public static final String JOB_TYPE_NURSE = "JOB_TYPE_NURSE";
    public static final String JOB_TYPE_PHARMACIST = "JOB_TYPE_PHARMACIST";
    public static final String JOB_TYPE_PHARMACIST_WORKER = "JOB_TYPE_PHARMACIST_WORKER";
    public static final String JOB_TYPE_MEDICAL_PROFESSION = "JOB_TYPE_MEDICAL_PROFESSION";
    public static final String JOB_TYPE_OTHER = "JOB_TYPE_OTHER";
	
	public static final String WORK_TYPE_CLINIC_SPECIALIST = "WORK_TYPE_CLINIC_SPECIALIST";
	public static final String WORK_TYPE_HOSPITAL = "WORK_TYPE_HOSPITAL";
    public static final String WORK_TYPE_PRIMARY_CARE = "WORK_TYPE_PRIMARY_CARE";
    public static final String WORK_TYPE_PRIVATE_PRACTICE = "WORK_TYPE_PRIVATE_PRACTICE";
    public static final String WORK_TYPE_OTHER = "WORK_TYPE_OTHER";
	
	private String confirm_url = "http://portal.example/account/emailConfirmation";
	private String document_number;
	private String occupation = " ";
	private String document_type;
	private String postcode;
	private String email_from;
	private String job_type;
	private String client_type = "CLIENT_TYPE_MOBILE";
	private String work_type_other;
	private String source;
	private String language;
	private String country;
	private String password;
	private String surname;
	private String login;
	private String name;
	private String email;
	private String city;
	private int spec;

	public Boolean kurier_email;
	public Boolean nil_later;
	public String[] work_type;
	public Integer client_idx;
	public String streetNo;
	public String telephone;
	public String birthdate;
	public String street;
	public String RUT;
	public String PWZ;
	
	/**
	 * Copies email into login as it stands right now. setEmail also sets login, so either call
	 * order leaves login equal to email.
	 */
	private void registerForeign() {
		email_from = "Portal.example";
		source = REGISTER_FOREIGN;
		login = email;
	}
	
	public String getEmail() {
		return this.email;
	}

	public ReqRegister setCity(String city) {
		this.city = city;
		return this;
	}

	/**
	 * Index 0 clears country and leaves source and language unchanged. Index n reads element n-1
	 * of country_code, so 3 reads element 2. Language is set only when LocaleManager reports a
	 * foreign locale, and it is upper-cased.
	 */
	public ReqRegister setCountry(Context context, int index) {
		if(index != 0) {
			country = context.getResources().getStringArray(R.array.country_code)[index - 1];
			if(LocaleManager.checkIfForeign(context))
				language = LocaleManager.getLanguage(context).toUpperCase();
			// Only "pl" counts as a domestic registration, and every other code takes the foreign
			// path.
			if(!country.equals("pl")) registerForeign(); else source = REGISTER_NEW;
		} else
			country = null;
		return this;
	}

	/**
	 * With no country set, the number is kept as given and RUT is left untouched. For "cl", the
	 * number moves to RUT and document_type is cleared, so a later setDocumentType call sets it
	 * again.
	 */
	public ReqRegister setDocumentNumber(String numberOfDoc) {
		document_number = numberOfDoc;
		if(TextUtils.isEmpty(country)) return this;
		if(country.equals("cl")) {
			RUT = document_number;
			document_number = null;
			document_type = null;
		} else
			RUT = null;
		return this;
	}

	public ReqRegister setDocumentType(String docsTypeCode) {
		document_type = docsTypeCode;
		return this; 
	}

	public ReqRegister setEmail(String email) {
		this.email = email;
		login = email;
		return this;
	}

	/**
	 * Uses the same index rule as setCountry: 0 clears job_type, and n picks element n-1 of
	 * job_type_codes.
	 */
	public ReqRegister setJobType(Context context, int index) {
		if(index != 0) 
			job_type = context.getResources().getStringArray(R.array.job_type_codes)[index-1];
		else
			job_type = null;
		return this;
	}

	public ReqRegister setName(String firstName) {
		this.name = firstName;
		return this;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either one leaves the field null.
	 * setPostcode below follows the same rule.
	 */
	public ReqRegister setOtherProffesion(String proffesion) {
		if(TextUtils.isEmpty(proffesion))
			work_type_other = null;
		else
			work_type_other = proffesion;
		return this;
	}

	public ReqRegister setPassword(String password) {
		this.password = password;
		return this;
	}

	public ReqRegister setPostcode(String postcode) {
		if(TextUtils.isEmpty(postcode))
			this.postcode = null;
		else
			this.postcode = postcode;
		return this;
	}

	/**
	 * Stores pos as given, without the index shift that setCountry and setJobType apply.
	 */
	public ReqRegister setSpeciality(int pos) {
		this.spec = pos;
		return this;
	}

	public ReqRegister setSurname(String lastName) {
		this.surname = lastName;
		return this;
	}
}

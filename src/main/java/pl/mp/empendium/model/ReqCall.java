/*
 * Pairs a remote call name with its parameters. For the four known call names, the constructor
 * repacks the given strings by position into a named holder object, and any other name keeps the
 * string array itself.
 */
package pl.mp.empendium.model;

public class ReqCall {
	
	public static final String TEST_RUT = "testRUT";
	public static final String TEST_PWZ = "__test_pwz";
	public static final String CAN_REGISTER = "__canRegisterLogin";
	public static final String VALIDATE_PASSWORD = "__validatePasswordStrength";
	
	private String name;
	private Object params;
	
	/**
	 * A null callName throws NullPointerException at the switch. VALIDATE_PASSWORD reads params[0]
	 * through params[2] as new password, old password and user, while the other known calls read
	 * only params[0]. Too few strings throw ArrayIndexOutOfBoundsException.
	 */
	public ReqCall(String callName, String... params) {
		this.name = callName;
		this.params = params;
		switch(name) {
			case CAN_REGISTER:
				this.params = new RegisterParams(params[0]);
				break;
			case VALIDATE_PASSWORD:
				this.params = new ValidateParams(params[0], params[1], params[2]);
				break;
			case TEST_RUT:
				this.params = new RutParams(params[0]);
				break;
			case TEST_PWZ:
				this.params = new PwzParams(params[0]);
				break;
		}
	}
	
	public class RegisterParams {
		public String login;
		public RegisterParams(String login) {
			this.login = login;
		}
	}
	
	public class ValidateParams {
		public String newPass;
		public String oldPass;
		public String user;
		public ValidateParams(String newPass, String oldPass, String user) {
			this.newPass = newPass;
			this.oldPass = oldPass;
			this.user = user;
		}
	}
	
	public class RutParams {
		public String rut;
		public RutParams(String rut) {
			this.rut = rut;
		}
	}

	public class PwzParams {
		public String nil_pwz;
		public PwzParams(String pwz) {
			this.nil_pwz = pwz;
		}
	}
}

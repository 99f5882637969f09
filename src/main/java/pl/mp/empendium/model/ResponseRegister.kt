/*
 * Registration response with error flag, message, label and code.
 */
package pl.mp.empendium.model

data class ResponseRegister(
	var isError: Boolean,
	var message: String,
	var label: String,
	var code: Int
) {
	/**
	 * Prints isError under the key error and quotes message and label, e.g.
	 * ResponseRegister{error=false, message='ok', label='x', code=0}.
	 */
	override fun toString(): String {
		return "ResponseRegister{" +
				"error=" + isError +
				", message='" + message + '\'' +
				", label='" + label + '\'' +
				", code=" + code +
				'}'
	}
}

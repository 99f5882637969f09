/*
 * Same error, message and code envelope, but with a plain String result.
 */
package pl.mp.empendium.model

data class ResponseCallTestRut(
	var error: Boolean,
	var message: String,
	var code: Int,
	var result: String
)

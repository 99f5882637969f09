/*
 * Response with error flag, message and code, carrying DoctorSpec items as its result.
 */
package pl.mp.empendium.model

data class ResponseCallForSpecs(
	var error: Boolean,
	var message: String,
	var code: Int,
	var result: ArrayList<DoctorSpec>
)

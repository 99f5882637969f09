/*
 * Holds a DoctorSpec's id, name and description, and shows as its name alone.
 */
package pl.mp.empendium.model

data class DoctorSpec(
	var id: Int,
	var name: String,
	var description: String
) {
	override fun toString(): String {
		return this.name
	}
}

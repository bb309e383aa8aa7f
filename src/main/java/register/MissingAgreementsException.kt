/*
 * Exception type whose private constructor forces use of one shared instance.
 */
package register

class MissingAgreementsException private constructor() : IllegalStateException("Missing required agreements") {
	companion object {
		val instance = MissingAgreementsException()
	}
}

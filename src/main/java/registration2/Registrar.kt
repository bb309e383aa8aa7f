/*
 * Contract for submitting registration data and suspending until a registration result returns.
 */
package registration2

import auth.RegistrationData
import auth.RegistrationResult

interface Registrar {

    suspend fun register(registrationData: RegistrationData): RegistrationResult

}

/*
 * Fulfils Registrar by passing the registration data straight to RegisterService and returning its
 * result unchanged.
 */
package registration2

import auth.RegistrationData
import auth.RegistrationResult
import register.RegisterService

class RegistrarImpl(
    private val registerService: RegisterService
) : Registrar {

    override suspend fun register(registrationData: RegistrationData): RegistrationResult {
        return registerService.register(registrationData)
    }
}

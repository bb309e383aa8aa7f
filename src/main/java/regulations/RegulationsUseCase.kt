package regulations

/**
 * Loads the regulations page; a failed request throws.
 */
interface RegulationsUseCase {
    /**
     * Callers must catch failures, because no error result is returned.
     */
    suspend fun getRegulations(): Regulations
}

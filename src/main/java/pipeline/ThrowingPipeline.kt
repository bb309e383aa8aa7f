package pipeline

/**
 * Phase pipeline that allows to chain multiple phases
 * together and execute them in a linear fashion.
 *
 * @param InputType The input type of the pipeline.
 * @param OutputType The output type of the pipeline.
 * @property currentPhase The current phase of the pipeline.
 */
internal class ThrowingPipeline<InputType, OutputType>(
    private val currentPhase: Phase<InputType, OutputType>,
) : Pipeline<InputType, OutputType> {

    /**
     * Process the input by applying the phases of the pipeline.
     * @param input The input data to process.
     * @return The processed output data.
     */
    override suspend fun process(input: InputType): OutputType {
        // A pipeline holds one phase; chains built by register are folded into it.
        return currentPhase.process(input)
    }

    /**
     * Chain the next phase to the pipeline.
     * @param nextPhase The next phase to chain.
     * @return A new [Pipeline] with the next phase chained.
     */
    override fun <NextPhaseOutputType> register(
        nextPhase: Phase<OutputType, NextPhaseOutputType>
    ): Pipeline<InputType, NextPhaseOutputType> {

        // create a new composed phase that processes the current phase first,
        // and then processes the next phase using the output from the current phase

        val composedPhase =
            object : Phase<InputType, NextPhaseOutputType> {
                // Each register wraps the previous phase, so a chain of n phases nests n calls
                // deep and the earliest-registered phase runs first.
                override suspend fun process(
                    input: InputType
                ): NextPhaseOutputType {

                    // The first phase fully completes before the next starts, and any exception
                    // skips the remaining phases.
                    val intermediateResult = currentPhase.process(input)
                    return nextPhase.process(intermediateResult)
                }
            }

        // create a new Pipeline that uses the composed phase
        return ThrowingPipeline(composedPhase)
    }
}

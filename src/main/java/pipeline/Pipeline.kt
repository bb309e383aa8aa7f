package pipeline

/**
 * Base class for pipelines. It allows to chain multiple phases of processing
 * and execute them in a linear fashion.
 * @param InputType The input type of the pipeline.
 * @param OutputType The output type of the pipeline.
 */
public interface Pipeline<InputType, OutputType> {

    /**
     * Process the input and return the output.
     * @param input The input to process.
     * @return The output of the processing.
     */
    public suspend fun process(input: InputType): OutputType

    /**
     * Chain the next phase to the pipeline.
     * @param nextPhase The next phase to chain.
     * @return A new [Pipeline] with the next phase chained.
     */
    public infix fun <NextPhaseOutputType> register(
        nextPhase: Phase<OutputType, NextPhaseOutputType>
    ): Pipeline<InputType, NextPhaseOutputType>

}

/**
 * DSL function to create a pipeline.
 * @param currentPhase The first phase of the pipeline.
 * @return A new [Pipeline] with the current phase chained.
 */
public fun <InputType, OutputType> createPipeline(
    currentPhase: Phase<InputType, OutputType>,
): Pipeline<InputType, OutputType> = ThrowingPipeline(currentPhase)

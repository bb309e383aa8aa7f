package pipeline

/**
 * Base class for phases.
 * @param InputType The input type of the phase.
 * @param OutputType The output type of the phase.
 */
public interface Phase<InputType, OutputType> {
    /**
     * Process the input and return the output.
     * @param input The input to process.
     * @return The output of the processing.
     */
    public suspend fun process(input: InputType): OutputType
}

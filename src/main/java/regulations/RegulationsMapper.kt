package regulations

import app.regulations.RegulationsDataApiModel

/**
 * Maps the API model to Regulations; only each paragraph's text is kept.
 */
object RegulationsMapper {

    /**
     * A missing title becomes an empty string; the paragraphs' texts keep their order.
     */
    fun toRegulations(model: RegulationsDataApiModel): Regulations = Regulations(
        title = model.title.orEmpty(),
        paragraphs = model.paragraphs.map { it.text }
    )
}

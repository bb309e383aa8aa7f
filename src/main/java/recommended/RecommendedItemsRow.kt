package recommended

import androidx.compose.runtime.Composable
import app.contentlist.ContentList
import app.home.model.HomeSection

/** The details screen's recommended sections, drawn as the feed draws its sections. */
@Composable
fun RecommendedItemsRow(recommendedSections: List<HomeSection>) = ContentList(content = recommendedSections)

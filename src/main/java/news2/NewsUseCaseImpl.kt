/*
 * Fetches news through the base class's nextItems, passing it a lambda that calls NewsService with
 * the value nextItems supplies, then turns the result into a ContentBlock with toGroup.
 */
package news2

import app.content.ContentBlock
import app.content.ContentItem
import app.items.mapping.ListMapper.toGroup
import app.pagination2.AbstractPagedDataUseCase
import counter.state.Counter
import counter.state.PageLoadState
import news.NewsService

class NewsUseCaseImpl(
    private val newsService: NewsService,
    itemsTracker: PageLoadState,
    lastPageTracker: Counter) : AbstractPagedDataUseCase<ContentItem>(itemsTracker, lastPageTracker), NewsUseCase {

    /**
     * All three fetchers use the trackers this instance handed to its base class, so category,
     * editor and unfiltered calls share one paging state.
     */
    override suspend fun getNewsByCategoryId(categoryId: Int): ContentBlock {
        return nextItems {
            newsService.getNewsByCategoryId(it, categoryId)
        }.toGroup()
    }

    override suspend fun getNews(): ContentBlock {
        return nextItems {
            newsService.getNews(it)
        }.toGroup()
    }

    override suspend fun getNewsByEditorId(editorId: Int): ContentBlock {
        return nextItems {
            newsService.getNewsByEditorId(it, editorId)
        }.toGroup()
    }
}

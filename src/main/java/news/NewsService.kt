/*
 * Loads pages of news from the list API service, either unfiltered or filtered by category or by
 * editor, and returns them as a paged model of ContentItem. All three methods pass the page number
 * through and convert the response the same way.
 */
package news

import app.content.ContentItem
import app.content2.PagedDataModel
import app.items.mapping.ItemMapper
import app.news2.NewsListApiService

class NewsService(
	private val newsListApiService: NewsListApiService
) {

	suspend fun getNews(page: Int): PagedDataModel<ContentItem> {
		val response = newsListApiService.getNewsOrThrow(page)
		return PagedDataModel(
			count = response.data.count,
			items = response.data.items
				.mapNotNull { item ->
					ItemMapper.map(item)
				},
		)
	}

	suspend fun getNewsByCategoryId(page: Int, categoryId: Int): PagedDataModel<ContentItem> {
		val response = newsListApiService.getNewsOrThrow(
			page = page,
			categoryId = categoryId,
		)
		return PagedDataModel(
			count = response.data.count,
			items = response.data.items
				.mapNotNull { item ->
					ItemMapper.map(item)
				},
		)
	}

	suspend fun getNewsByEditorId(page: Int, editorId: Int): PagedDataModel<ContentItem> {
		val response = newsListApiService.getNewsOrThrow(
			page = page,
			editorId = editorId,
		)
		return PagedDataModel(
			count = response.data.count,
			items = response.data.items
				.mapNotNull { item ->
					ItemMapper.map(item)
				},
		)
	}
}

package news

import app.content.ContentItem
import app.content2.PagedDataModel
import app.item.toContentItem
import app.news2.NewsListApiService

class NewsService(
	private val newsListApiService: NewsListApiService
) {

	suspend fun getNews(page: Int): PagedDataModel<ContentItem> {
		val response = newsListApiService.getNews(page)
		// totalCount is the server count, so it can exceed data.size when items fail to convert.
		return PagedDataModel(
			totalCount = response.data.count,
			data = response.data.items
				.mapNotNull { item ->
					item.toContentItem()
				},
		)
	}

	/**
	 * Same mapping as getNews, with results filtered by category.
	 */
	suspend fun getNewsByCategoryId(page: Int, categoryId: Int): PagedDataModel<ContentItem> {
		val response = newsListApiService.getNews(
			page = page,
			categoryId = categoryId,
		)
		return PagedDataModel(
			totalCount = response.data.count,
			data = response.data.items
				.mapNotNull { item ->
					item.toContentItem()
				},
		)
	}

	/**
	 * Same mapping as getNews, with results filtered by editor.
	 */
	suspend fun getNewsByEditorId(page: Int, editorId: Int): PagedDataModel<ContentItem> {
		val response = newsListApiService.getNews(
			page = page,
			editorId = editorId,
		)
		return PagedDataModel(
			totalCount = response.data.count,
			data = response.data.items
				.mapNotNull { item ->
					item.toContentItem()
				},
		)
	}
}

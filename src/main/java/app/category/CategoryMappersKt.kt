/*
 * Maps FAQ API models into category models, turning a null title or type into an empty string and
 * each paragraph, in order, into an item.
 */
package app.category

import faq.FAQApiModel
import faq.FAQParagraphApiModel

fun FAQApiModel.toCategory(): Category {
    return Category(
        title = title.orEmpty(),
        type = type.orEmpty(),
        items = paragraphs.map { it.toCategoryItem() }
    )
}

fun FAQParagraphApiModel.toCategoryItem(): CategoryItem {
    return CategoryItem(
        headTitle = headTitle,
        title = title,
        text = text
    )
}

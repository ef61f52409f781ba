/*
 * Answers novel list queries; both lookups ignore their input and return empty lists.
 */
package org.cydarel.app.novel

object NovelData {
    fun getNovelsByCategory(category: NovelCategory): List<NovelItem> {
        // 不显示小说，返回空列表
        return emptyList()
    }
    
    fun getAllNovels(): List<NovelItem> {
        return emptyList()
    }
}

package org.cydarel.app.novel

// 小说条目
data class NovelItem(val title: String, val category: NovelCategory)

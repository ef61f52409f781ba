package org.cydarel.app.novel

// 章节数据类
data class Chapter(val title: String, val content: String)

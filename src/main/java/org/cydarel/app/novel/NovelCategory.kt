/*
 * Defines four fixed novel categories, each carrying a Chinese display label.
 */
package org.cydarel.app.novel

enum class NovelCategory(val displayName: String) {
    ESSAY("散文"),
    CHENGYU("成语故事"),
    FABLE("寓言"),
    STORY("小说")
}

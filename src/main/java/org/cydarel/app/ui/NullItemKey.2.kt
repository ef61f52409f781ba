package org.cydarel.app.ui

/**
 * null itemKey 함수 클래스 (Lambda 변환)
 */
internal object NullItemKey : Function1<Any?, Any?> {
    /**
     * Returns null for every item, whatever its value.
     */
    override fun invoke(item: Any?): Any? = null
}

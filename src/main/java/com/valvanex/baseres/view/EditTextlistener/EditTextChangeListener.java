/*
 * Callback interface for reporting whether several text fields all have content.
 */
package com.valvanex.baseres.view.EditTextlistener;

public interface EditTextChangeListener {
    // 监听多个EditText 是否都填写了内容
    void allHasContent(boolean isHasContent);
}

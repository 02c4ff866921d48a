/*
 * A TextWatcher that cuts the watched EditText down to maxLen characters after each change and
 * puts the cursor at the end of the kept text.
 */
package com.elvelin.mall.phone.act.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制EditText最多输入maxLen个字符, 超出部分被截掉
 */
public class MaxLengthWatcher implements TextWatcher {
    private final int maxLen;
    private final EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting inside afterTextChanged runs this method again, and that second pass sees
        // length == maxLen and stops. For example, with maxLen 5, pasting "abcdefg" leaves
        // "abcde".
        if (s.length() > maxLen) {
            s.delete(maxLen, s.length());
            editText.setSelection(maxLen);
        }
    }
}

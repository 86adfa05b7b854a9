package com.km.commonuilibs.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText

/**
 * Watches an email field: reports whether the new text is a valid address, then passes the change
 * on, so the listener's onTextChanged sees the validity of the text it is told about.
 */
class EmailLimit(private val editText: EditText, private val listener: OnLimitCheckListener) : TextWatcher {

    interface OnLimitCheckListener {
        fun onLimitError(isValid: Boolean) {}
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener.onLimitError(Patterns.EMAIL_ADDRESS.matcher(editText.text.toString().trim()).matches())
        listener.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {}
}

/*
 * Edit text that refuses committed input containing any character in the CJK ideograph range
 * U+4E00 to U+9FA5. It wraps the input connection handed to the keyboard, and the wrapper checks
 * each committed chunk before passing it on.
 */
package com.km.commonuilibs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @Override
    public InputConnection onCreateInputConnection(@NonNull final EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);

        //自定义的 InputConnection
        InputConnection myInputConnection = new InnerInputConnection(connection,false);

        return myInputConnection;
    }

    public static class InnerInputConnection extends InputConnectionWrapper {

        public InnerInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {

            // A whole commit is rejected if even one character matches, so a chunk mixing Latin
            // letters with one matching character inserts nothing; returning false reports the
            // commit as failed. Null or empty text skips the check.
            if (text != null && text.length() != 0 && isChinese(text)) {
                return false;
            }

            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            return super.sendKeyEvent(event);
        }

        /**
         * find() succeeds on the first matching character anywhere in the sequence; the pattern is
         * recompiled on every call.
         */
        public static boolean isChinese(CharSequence str) {
            String regEx = "[\u4e00-\u9fa5]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            if (m.find()) {
                return true;
            }

            return false;
        }
        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }


}

package com.k2.mobile.presentation.guiHelpers.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Custom {@link EditText} that clears {@link EditorInfo#IME_FLAG_NO_ENTER_ACTION},
 * so the keyboard shows the editor action instead of an enter key
 */
public class ActionEditText extends EditText
{
    protected ActionEditText()
    {
        super(null);
    }

    public ActionEditText(Context context)
    {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        InputConnection res = super.onCreateInputConnection(outAttrs);
        // Cleared after super has filled outAttrs, so the flag is removed whatever the XML or
        // super set. The connection itself is returned unchanged.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return res;
    }
}

package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the multiline collapsing toolbar library, which no registry here serves: it is the
 * design library's CollapsingToolbarLayout, so the title shows on one line.
 */
public class CollapsingToolbarLayout extends android.support.design.widget.CollapsingToolbarLayout
{
    public CollapsingToolbarLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}

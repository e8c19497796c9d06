// Stand-in for the support library's Toolbar: hands on to android.widget.Toolbar.
package android.support.v7.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Only the two-argument constructor exists here, while the library's Toolbar also has others.
 */
class Toolbar(context: Context, attrs: AttributeSet?) : android.widget.Toolbar(context, attrs)

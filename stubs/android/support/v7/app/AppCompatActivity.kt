// Stand-in for the support library's AppCompatActivity: hands on to android.app.Activity.
package android.support.v7.app

import android.app.Activity
import android.widget.Toolbar

open class AppCompatActivity : Activity() {

    /**
     * Unlike the library's version, this takes a platform Toolbar rather than the support Toolbar.
     */
    fun setSupportActionBar(toolbar: Toolbar) = setActionBar(toolbar)
}

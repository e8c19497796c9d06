// Stand-in for the support library's AlertDialog: hands on to android.app.AlertDialog.
package android.support.v7.app

import android.content.Context

class AlertDialog {

    /**
     * Unlike the library's Builder, create() here gives an android.app.AlertDialog.
     */
    class Builder(context: Context) : android.app.AlertDialog.Builder(context)
}

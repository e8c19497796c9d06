/*
 * Shows a screen where the add button and any menu item open a dialog with three text fields. Key
 * listeners on the dialog's fields reformat the input as it is typed. The prefix field is refilled
 * with a plus sign whenever it empties. The phone field gets a parenthesis and dashes added at
 * fixed lengths. Each field hides the soft keyboard when it loses focus, and the dialog's button
 * only closes it without reading the fields.
 */
package viber.com.vib.viber

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

class Gsd : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add) //подключение xml слоя

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = "Ваши контакты"

        findViewById<Button>(R.id.btn_add).setOnClickListener {
            openDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Every selected item, whatever its id, opens the dialog before the default handling runs.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        openDialog()
        return super.onOptionsItemSelected(item)
    }

    private fun openDialog() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog, null)

        builder.setView(view)
        val dialog = builder.create()
        dialog.show()

        // Скрытие клавиатуры
        setHideKeyboard(view.findViewById(R.id.et_name2))
        setHideKeyboard(view.findViewById(R.id.et_phone2))
        setHideKeyboard(view.findViewById(R.id.et_pref2))

        // Обработка удаления и добавления международного кода
        view.findViewById<EditText>(R.id.et_pref2).setOnKeyListener { v, keyCode, event ->
            val tet = v as EditText

            // This runs before the key is applied, so a field emptied by deleting the plus is
            // refilled with "+" and the cursor is put after it.
            if (tet.text.isEmpty()) {
                tet.setText("+")
            }

            tet.setSelection(tet.text.length)

            false
        }

        // Форматирование при вводе
        view.findViewById<EditText>(R.id.et_phone2).setOnKeyListener{ v, keyCode, event ->

            val tet = v as EditText

            // The separator is chosen by the length before the key lands, so typing 1234567890
            // gives (123)456-78-90: "1" becomes "(1", and lengths 4, 8 and 11 append ")", "-" and
            // "-".
            if (tet.text.length == 1 && keyCode != KeyEvent.KEYCODE_DEL) {
                tet.setText("("+tet.text)
            } else if (tet.text.length == 4) {
                tet.setText(tet.text.toString()+")")
            } else if (tet.text.length == 8) {
                tet.setText(tet.text.toString()+"-")
            } else if (tet.text.length == 11) {
                tet.setText(tet.text.toString()+"-")
            }

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Lengths 12, 9 and 5 end in a separator, so one delete drops the separator here
                // and the key itself then removes the digit before it.
                if (tet.text.length == 12 || tet.text.length == 9 || tet.text.length == 5 || tet.text.length == 1){
                    tet.setText(tet.text.removeRange(tet.text.length-1,tet.text.length))
                }
            }

            // Moving the cursor to the end after setText keeps new input appended where the length
            // rules expect it.
            tet.setSelection(tet.text.length)

            // Returning false lets the field still apply the key after this reformatting.
            false
        }

        view.findViewById<Button>(R.id.btn_add_dialog).setOnClickListener {
            // Closes the dialog without reading or saving any entered text.
            dialog.cancel()
        }
    }

    /* Скрытие клавиватуры при потере фокуса */
    private fun setHideKeyboard(v: View) {
        // The keyboard is hidden only when focus leaves, using the field's own window token.
        v.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (!hasFocus) {
                val inputMethodManager = getSystemService(
                        Activity.INPUT_METHOD_SERVICE)
                                as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}

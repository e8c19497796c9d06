/*
 * Robolectric tests drive the Gsd activity through its toolbar, add button and add dialog,
 * checking the title, dialog opening and closing, code and phone formatting, and keyboard hiding.
 * Each test gets a freshly set-up activity. The dialog helper clicks the add button and takes the
 * newest dialog from ShadowDialog. The type extension sends key down and up events, so the fields
 * react as they would to typing.
 */
package viber.com.vib.viber

import android.app.Dialog
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GsdTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts from its own untouched
     * activity.
     */
    private val gsd = Robolectric.buildActivity(Gsd::class.java).setup().get()

    private fun dialog(): Dialog {
        gsd.findViewById<Button>(R.id.btn_add).performClick()
        // This relies on the click showing its dialog at once; otherwise an earlier dialog, or
        // none, comes back.
        return ShadowDialog.getLatestDialog()
    }

    private fun EditText.type(vararg keys: Int) = keys.forEach {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
    }

    @Test
    fun start() = assertEquals("Ваши контакты", gsd.findViewById<Toolbar>(R.id.toolbar).title)

    @Test
    fun addButtonOpensDialog() = assertTrue(dialog().isShowing)

    @Test
    fun dialogButtonClosesIt() {
        val dialog = dialog()
        dialog.findViewById<Button>(R.id.btn_add_dialog).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun menuItemOpensDialog() {
        gsd.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.add, 0)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun codeStartsWithPlus() {
        val code = dialog().findViewById<EditText>(R.id.et_pref2)
        code.type(KeyEvent.KEYCODE_7)
        assertEquals("+7", code.text.toString())
        // The cursor must sit after the plus and the digit, at index 2.
        assertEquals(2, code.selectionStart)
    }

    @Test
    fun phoneIsFormattedAndDeletedToEmpty() {
        val phone = dialog().findViewById<EditText>(R.id.et_phone2)
        // Each digit becomes a keycode, for example '9' gives KEYCODE_0 + 9, which is KEYCODE_9,
        // because digit keycodes run in order.
        phone.type(*"9161234567".map { KeyEvent.KEYCODE_0 + (it - '0') }.toIntArray())
        assertEquals("(916)123-45-67", phone.text.toString())
        // Fourteen deletes match the length of "(916)123-45-67", so the mask characters must go
        // along with the digits.
        phone.type(*IntArray(14) { KeyEvent.KEYCODE_DEL })
        assertEquals("", phone.text.toString())
    }

    @Test
    fun keyboardHidesWhenFieldLosesFocus() {
        val dialog = dialog()
        val name = dialog.findViewById<EditText>(R.id.et_name2)
        val keyboard = gsd.getSystemService(InputMethodManager::class.java)
        name.requestFocus()
        keyboard.showSoftInput(name, 0)
        dialog.findViewById<EditText>(R.id.et_phone2).requestFocus()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }
}

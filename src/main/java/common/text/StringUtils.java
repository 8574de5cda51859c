package common.text;

import android.widget.EditText;

/**
 * Text helpers for building messages and measuring input.
 */
public class StringUtils {

    /**
     * Starts a builder holding start; a null start throws, as the StringBuilder constructor does.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Length of the text typed into the field; 0 when it is empty. */
    public static int getTextLength(EditText editText) {
        // A field with no Editable counts as empty rather than throwing.
        return editText.getText() == null ? 0 : editText.getText().toString().length();
    }
}

/*
 * True when the text keeps a character after trim, so null, "" and "  " all give false.
 */
package unnamed;

public class StringUtils {

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }
}

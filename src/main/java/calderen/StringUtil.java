package calderen;

/**
 * The hidden-string layer. The strings reach it already blank, so it decodes nothing: each
 * method hands its argument back unchanged.
 */
public final class StringUtil {

    public static String decode(String text) {
        return text;
    }

    public static String toPermission(String text) {
        return text;
    }
}

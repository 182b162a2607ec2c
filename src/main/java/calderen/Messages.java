package calderen;

/**
 * The prefix of the plug-in's messages, read from the config by BootstrapUtil.reload().
 */
public final class Messages {
    public static String prefix = "";

    public final String getPrefix() {
        return prefix;
    }
}

package app.util;

/** Joins a base address and a path into a request URL. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /**
     * No separator is added and the builder is not cleared: base "a/" and path "b" give "a/b",
     * after any earlier content.
     */
    public static String append(StringBuilder builder, String base, String path) {
        builder.append(base);
        builder.append(path);
        return builder.toString();
    }
}

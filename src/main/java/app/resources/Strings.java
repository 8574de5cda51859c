/*
 * Integer ids of string resources, resolved through Context.getString or Resources.
 */
package app.resources;

public final class Strings {
    public static final int app_name = 2131755053;
    public static final int loading = 2131755113;
}

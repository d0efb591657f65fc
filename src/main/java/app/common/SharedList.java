/*
 * One process-wide raw list, shared by every caller through the static field.
 */
package app.common;

import java.util.ArrayList;

public final class SharedList {
    public static ArrayList items = new ArrayList();
}

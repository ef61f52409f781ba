/*
 * Holds mutable static integer view-id constants used as resource identifiers.
 */
package app.main;

public abstract class ResourceIds {
    public static int report_drawn = 2131361980;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131362048;
}

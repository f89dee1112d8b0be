/*
 * Holds integer ids kept as view tag keys; the fields are static but not final, so they can be
 * reassigned.
 */
package app.fragment.resource_ids;

public final class FragmentViewTags {

    private FragmentViewTags() {
    }

    public static int special_effects_controller_view_tag = 2131297503;
    public static int visible_removing_fragment_view_tag = 2131297874;
    public static int fragment_container_view_tag = 2131296903;
}

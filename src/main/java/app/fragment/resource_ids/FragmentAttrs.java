/*
 * Holds styleable attribute arrays for the fragment and fragment-container XML tags, with index
 * constants that give each attribute's position within its array. The same attribute value may sit
 * at different positions: FragmentContainerView_android_tag is 1, while its value 16842961 is at
 * index 2 of Fragment.
 */
package app.fragment.resource_ids;

public final class FragmentAttrs {

    private FragmentAttrs() {
    }

    public static int[] Fragment = {16842755, 16842960, 16842961};
    public static int[] FragmentContainerView = {16842755, 16842961};
    public static int Fragment_android_name = 0;
    public static int Fragment_android_id = 1;
    public static int Fragment_android_tag = 2;
    public static int FragmentContainerView_android_name = 0;
    public static int FragmentContainerView_android_tag = 1;
}

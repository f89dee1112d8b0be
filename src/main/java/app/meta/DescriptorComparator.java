package app.meta;

import app.airquality.TypedItem;
import app.descriptors.Descriptor;
import app.naming.DescriptorNaming;

import java.util.Comparator;

public final class DescriptorComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Orders descriptors by the text of their full names through compareNullable.
        return TypedItem.compareNullable(DescriptorNaming.fullNameOf((Descriptor) o1).text(), DescriptorNaming.fullNameOf((Descriptor) o2).text());
    }
}

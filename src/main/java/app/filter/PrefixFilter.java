/*
 * Accepts a file name when it begins with the stored prefix, so a directory listing keeps only
 * entries sharing that leading text; the directory argument is ignored.
 */
package app.filter;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.startsWith(this.prefix);
    }
}

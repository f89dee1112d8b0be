/*
 * A checked exception whose message is a fixed prefix followed by the theme's name.
 */
package app.download2;

import app.widget.WidgetTheme;

public final class ResourceIntegrityException extends Exception {
    public ResourceIntegrityException(WidgetTheme theme) {
        super("\u4e0b\u8f7dzip\u7684MD5\u503c\u4e0e\u4ee3\u7801\u4e2d\u7684\u8bb0\u5f55\u503c\u4e0d\u540c\uff1a".concat(theme.name));
    }
}

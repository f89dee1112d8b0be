package androidx.work;

/**
 * Locale facts for the tips: isOtherLanguage is true when the default language is none of en, nl,
 * sv and it (set by the overview card on each bind).
 */
public final class TipsLocaleConfig {
    public static boolean isOtherLanguage;
}

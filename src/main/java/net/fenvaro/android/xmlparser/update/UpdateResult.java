package net.fenvaro.android.xmlparser.update;

/**
 * The outcome of an update check: when the app has moved to another package, newPackageName names
 * it (the update dialog then opens that package); otherwise it is null.
 */
public final class UpdateResult {
    private final String newPackageName;

    public UpdateResult(String newPackageName) {
        this.newPackageName = newPackageName;
    }

    public String getNewPackageName() {
        return newPackageName;
    }
}

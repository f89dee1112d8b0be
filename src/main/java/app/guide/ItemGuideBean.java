/*
 * Immutable value for one guide page, holding a background drawable id, an int title and a
 * native-ad flag. Equality and hashing use exactly those three fields.
 */
package app.guide;

public final class ItemGuideBean {
    public final int drawableBgId;
    public final int title;
    public final boolean isShowNativeAd;

    public ItemGuideBean(int drawableBgId, int title, boolean isShowNativeAd) {
        this.drawableBgId = drawableBgId;
        this.title = title;
        this.isShowNativeAd = isShowNativeAd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemGuideBean)) {
            return false;
        }
        ItemGuideBean itemGuideBean = (ItemGuideBean) obj;
        itemGuideBean.getClass();
        return this.drawableBgId == itemGuideBean.drawableBgId && this.title == itemGuideBean.title && this.isShowNativeAd == itemGuideBean.isShowNativeAd;
    }

    @Override
    public final int hashCode() {
        // Folds in the constants 0 and -1 that toString prints as type and description. Example:
        // drawableBgId 1, title 2 and false give ((1*31+2)*31-1)*31+1237 = 32919.
        return Boolean.hashCode(this.isShowNativeAd) + (-1 + (this.title + (this.drawableBgId + Integer.hashCode(0) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ItemGuideBean(type=0, drawableBgId=" + this.drawableBgId + ", title=" + this.title + ", description=-1, isShowNativeAd=" + this.isShowNativeAd + ")";
    }
}

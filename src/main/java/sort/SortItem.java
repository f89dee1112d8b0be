package sort;

/**
 * One card of the home screen's custom layout: its type id, its title, whether it is shown,
 * whether it is fixed in place, and whether it has a settings screen (types 1, 6 and 7).
 */
public final class SortItem {
    public int type;
    public int titleRes;
    public boolean checked = true;
    public boolean fixed;
    public boolean hasSetting;

    public SortItem(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.hasSetting = type == 1 || type == 6 || type == 7;
    }

    public int getType() {
        return type;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}

/*
 * One choosable skin: the label shown to the user, its colour resource and the key stored when it
 * is picked.
 */
package theme;

public class ThemeItem {
    public String label;
    public int colorRes;
    public String key;

    public ThemeItem(String label, int colorRes, String key) {
        this.label = label;
        this.colorRes = colorRes;
        this.key = key;
    }
}

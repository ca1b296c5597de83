/*
 * Pairs a numeric language code with the text shown for it.
 */
package app.locale;

/**
 * 语言实体对象
 *
 */
public class LanguageEntry {
    /*
     * code 标识当前语言的代码
     */
    public int code;

    /*
     * label 标识当前语言的显示文字
     */
    public String label;

    public LanguageEntry(int code, String label) {
        this.code = code;
        this.label = label;
    }
}

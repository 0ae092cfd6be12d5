package wifi.ceshu.qljc.entity;

/**
 * An article of the app's database (table netzixunmodel, mapped in assets/litepal.xml).
 */
public class NetzixunModel {
    public String title;
    /**
     * content holds HTML, img tags included.
     */
    public String content;
}

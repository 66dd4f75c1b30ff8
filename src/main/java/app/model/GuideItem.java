/*
 * One guide: its category, its title (also returned by getTitle), the path of its asset page and a
 * thumbnail bitmap.
 */
package app.model;

import android.graphics.Bitmap;

public class GuideItem {

    public String category;
    public String title;
    public String path;
    public Bitmap thumb;

    public GuideItem(String category, String title, String path, Bitmap thumb) {
        this.category = category;
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }
}

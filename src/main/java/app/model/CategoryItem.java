/*
 * A category's display name with its thumbnail drawable.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class CategoryItem {

    public String name;
    public Drawable thumb;

    public CategoryItem(String name, Drawable thumb) {
        this.name = name;
        this.thumb = thumb;
    }
}

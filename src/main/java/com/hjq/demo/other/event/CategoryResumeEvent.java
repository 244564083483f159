package com.hjq.demo.other.event;

import com.hjq.demo.entity.CategoryItem;
import java.util.ArrayList;

/**
 * Deleted categories were restored; only the selected items were restored.
 */
public class CategoryResumeEvent {
    public ArrayList<CategoryItem> categoryItems;

    public CategoryResumeEvent(ArrayList<CategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }
}

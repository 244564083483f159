/*
 * Wraps the category endpoints of ApiService as static calls that each return an RxJava Single.
 * Every method gets the service from ApiManager, calls one endpoint with its arguments unchanged,
 * and composes BodyTransformer.forType with the type its Single is declared to emit. No state is
 * held between calls, and the methods need no particular order.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.model.ApiManager;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.callback.BodyTransformer;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.params.CategoryModParams;
import com.hjq.demo.model.params.CategoryResumeParams;
import com.hjq.demo.model.params.CategorySortParams;

import io.reactivex.Single;

import java.util.List;

public class CategoryApi {

    /**
     * The reply is kept only as a String. resumeCategory, favoriteCategory and
     * cancelFavoriteCategory follow the same shape.
     */
    public static Single<String> sortCategories(CategorySortParams params) {
        return ApiManager.getService(ApiService.class).sortCategories(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> resumeCategory(CategoryResumeParams params) {
        return ApiManager.getService(ApiService.class).resumeCategory(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * The updated item comes back as a CategoryItem, as addCategory does for a new one.
     */
    public static Single<CategoryItem> updateCategory(CategoryModParams params) {
        return ApiManager.getService(ApiService.class).updateCategory(params)
                .compose(BodyTransformer.forType(CategoryItem.class));
    }

    /**
     * This calls getUsedCategories, so the endpoint name differs from the method's. isAll is boxed
     * and may be null. startTime and endTime are sent with no range check, so a start after the
     * end goes out as is.
     */
    public static Single<CategoryUsedItem> getCategoryUsage(String cashbookTypeCode, int cashbookTypeId, Integer isAll, String categoryTypeCode, long startTime, long endTime) {
        return ApiManager.getService(ApiService.class).getUsedCategories(cashbookTypeCode, cashbookTypeId, isAll, categoryTypeCode, startTime, endTime)
                .compose(BodyTransformer.forType(CategoryUsedItem.class));
    }

    public static Single<List<CategoryItem>> getDeletedCategories(String cashbookTypeCode, int cashbookTypeId, String categoryTypeCode, String parentCode) {
        // A Class literal cannot carry List<CategoryItem>. The anonymous TypeToken subclass
        // captures the full generic type, and getType() hands it to forType. The other list
        // methods use the same device.
        return ApiManager.getService(ApiService.class).getDeletedCategories(cashbookTypeCode, cashbookTypeId, categoryTypeCode, parentCode)
                .compose(BodyTransformer.forType(new TypeToken<List<CategoryItem>>() {
                }.getType()));
    }

    /**
     * Takes no arguments and calls getDefaultCategories, unlike searchCategories, which filters by
     * cashbook and category type.
     */
    public static Single<List<CategoryItem>> getAllCategories() {
        return ApiManager.getService(ApiService.class).getDefaultCategories()
                .compose(BodyTransformer.forType(new TypeToken<List<CategoryItem>>() {
                }.getType()));
    }

    public static Single<CategoryItem> getCategoryInfo(String cashbookTypeCode, int cashbookTypeId, String categoryTypeCode) {
        return ApiManager.getService(ApiService.class).getCommonCategory(cashbookTypeCode, cashbookTypeId, categoryTypeCode)
                .compose(BodyTransformer.forType(CategoryItem.class));
    }

    public static Single<List<CategoryItem>> searchCategories(String cashbookTypeCode, int cashbookTypeId, String categoryTypeCode) {
        return ApiManager.getService(ApiService.class).getCategories(cashbookTypeCode, cashbookTypeId, categoryTypeCode)
                .compose(BodyTransformer.forType(new TypeToken<List<CategoryItem>>() {
                }.getType()));
    }

    public static Single<String> favoriteCategory(CategoryFavoriteParams params) {
        return ApiManager.getService(ApiService.class).addCategoryFavorite(params)
                .compose(BodyTransformer.forType(String.class));
    }

    public static Single<String> cancelFavoriteCategory(CategoryFavoriteParams params) {
        return ApiManager.getService(ApiService.class).cancelCategoryFavorite(params)
                .compose(BodyTransformer.forType(String.class));
    }

    /**
     * Unlike the other write calls here, the reply is read as an Integer.
     */
    public static Single<Integer> deleteCategory(CategoryDeleteParams params) {
        return ApiManager.getService(ApiService.class).deleteCategory(params)
                .compose(BodyTransformer.forType(Integer.class));
    }

    public static Single<CategoryItem> addCategory(CategoryAddParams params) {
        return ApiManager.getService(ApiService.class).addCategory(params)
                .compose(BodyTransformer.forType(CategoryItem.class));
    }
}

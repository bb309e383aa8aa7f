/*
 * Wraps one concrete page so it can be parcelled without the reader knowing its subclass in
 * advance. The writer records the page's class name ahead of the page itself. The reader resolves
 * that name to a class loader before unparcelling.
 */
package com.ixlera.sdk.injector.net.model.inject.page;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PageItem<T extends BasePage> implements Parcelable {

    private T item;

    public PageItem(@NonNull T item) {
        this.item = item;
    }

    @NonNull
    public T getItem() {
        return item;
    }

    public void setItem(@NonNull T item) {
        this.item = item;
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name must come before the page so the Parcel constructor can obtain a class
        // loader before reading it.
        dest.writeString(this.item.getClass().getName());
        dest.writeParcelable(this.item, 0);
    }

    public PageItem(Parcel in) {
        String itemClassName = in.readString();

        // Class.forName loads the recorded class, and its loader lets readParcelable locate that
        // class's CREATOR. A ClassNotFoundException is caught and printed rather than thrown.
        try {
            //noinspection unchecked
            this.item = (T) in.readParcelable(Class.forName(itemClassName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PageItem> CREATOR = new Parcelable.Creator<PageItem>() {
        @Override
        public PageItem createFromParcel(Parcel source) {
            return new PageItem<>(source);
        }

        @Override
        public PageItem[] newArray(int size) {
            return new PageItem[size];
        }
    };
}

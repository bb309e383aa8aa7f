/*
 * Gson fills type and item from the "type" and "item" JSON keys. validate then requires a type,
 * and for every type except OPEN_IN_APP it also requires a non-empty item.
 */
package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

/**
 * Action of a push, button or page: its type and the link it opens (none for OPEN_IN_APP).
 */
public class Action implements Serializable, Validable {

    /**
     * Gson leaves this null when the JSON name matches no constant, so validate rejects it.
     */
    @SerializedName("type")
    private ActionType type;
    @SerializedName("item")
    private String item;

    public ActionType getType() {
        return type;
    }

    public String getItem() {
        return item;
    }

    @Override
    public void validate() throws ValidationException {
        if (type == null) {
            throw ValidationException.createEmptyFieldException("action type");
        }
        // For example, OPEN_URL with item "" fails with "Field action item is empty", while
        // OPEN_IN_APP without an item passes.
        if (type != ActionType.OPEN_IN_APP && (item == null || item.isEmpty())) {
            throw ValidationException.createEmptyFieldException("action item");
        }
    }
}

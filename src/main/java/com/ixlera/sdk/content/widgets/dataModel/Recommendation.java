package com.ixlera.sdk.content.widgets.dataModel;

import com.ixlera.sdk.content.model.BaseModel;

import java.util.HashMap;

/**
 * One recommended item: its id and all its attributes as the server sent them.
 */
public class Recommendation extends BaseModel {

    /**
     * Stored as passed and returned as is, so changes to the map show through. Serialising needs
     * every attribute value to be serializable.
     */
    private final HashMap<String, Object> attributes;
    private final String itemId;

    public Recommendation(HashMap<String, Object> attributes, String itemId) {
        this.attributes = attributes;
        this.itemId = itemId;
    }

    public HashMap<String, Object> getAttributes() {
        return attributes;
    }

    public String getItemId() {
        return itemId;
    }
}

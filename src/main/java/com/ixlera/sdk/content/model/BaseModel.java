package com.ixlera.sdk.content.model;

import java.io.Serializable;

/**
 * Base of the models the SDK's content and promotion calls return.
 */
public abstract class BaseModel implements Serializable {
}

/*
 * Marker contract joining the API configuration with Cloneable and adding no members.
 */
package com.ixlera.sdk.client.configuration;

import com.ixlera.sdk.core.api.ApiConfiguration;

public interface SessionContract extends ApiConfiguration, Cloneable {
    
}

package com.ixlera.sdk.content.model;

/**
 * Which documents to fetch: by type (and its value) and optionally a version.
 */
public class DocumentsApiQuery {

    public DocumentsApiQueryType type;
    public String typeValue;
    /**
     * Public fields with no defaults, so each starts as null until set.
     */
    public String version;
}

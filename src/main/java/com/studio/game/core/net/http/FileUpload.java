/*
 * Stream upload data that ApiClient.postStream reads from RequestParams.streamInfo.
 */
package com.studio.game.core.net.http;

import java.io.InputStream;

public class FileUpload {
    public String contentType;
    public String name;
    public String fileName;
    public InputStream inputStream;
}

package com.studio.game.core.net.http;

import java.io.InputStream;

public class FileUpload {
    public String name;
    public String type;
    public String fileName;
    public InputStream inputStream;
}

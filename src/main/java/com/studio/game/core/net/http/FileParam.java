package com.studio.game.core.net.http;

import java.io.File;

public class FileParam {
    public String name;
    public String fileName;
    public File file;
    public String contentType;

    public FileParam(String fileName, File file) {
        this.fileName = fileName;
        this.file = file;
    }


}

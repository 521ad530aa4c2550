/*
 * A file to upload under a form field name; fileName and contentType start null.
 */
package com.studio.game.core.net.http;

import java.io.File;

public class FileParam {
    public String name;
    public String fileName;
    public File file;
    public String contentType;

    public FileParam(String name, File file) {
        this.name = name;
        this.file = file;
    }


}

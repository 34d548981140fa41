/*
 * Wraps a FileHandle, built either from a path string or an existing handle.
 */
package com.zalteria.fang;

import com.badlogic.gdx.files.FileHandle;

public class FileListItem {
    public FileHandle file;

    public FileListItem(String loc){
        file = new FileHandle(loc);
    }

    public FileListItem(FileHandle fh) {
        file = fh;
    }
}

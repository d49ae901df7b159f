/*
 * Removes a file or a whole folder tree from disk.
 */
package com.elrilin.seen2018.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes the file or folder at path with everything inside it; a missing path is ignored.
     */
    public static void deleteRecursive(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child.getPath());
            }
        }
        file.delete();
    }
}

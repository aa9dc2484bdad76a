/*
 * Holds one file path whose contents are treated as Base64 text and turns it into a JSON
 * description with a name, a decoded size and the data. Reading the file or replacing the path
 * deletes the file when it is empty, and toJson reports "(null)" as the name when the path is
 * empty.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ImageFileHelper {
    String filePath;

    public ImageFileHelper(String filePath)
    {
        this.filePath = filePath;
    }


    private void deleteIfEmpty(String filePath) {
        File file = new File(filePath);
        long length = file.length();
        if (length == 0) {
            try {
                new File(filePath).delete();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the whole file. Returns "" on any IOException.
     */
    private String readFileContents() {
        // The buffer is sized from file.length(). A missing file has length 0, and FileInputStream
        // then throws FileNotFoundException, which is an IOException. The bytes are decoded with
        // the platform default charset.
        String filePath = this.filePath;
        String contents = "";
        File file = new File(filePath);
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                new DataInputStream(fis).readFully(bytes);
            } finally {
                fis.close();
            }
        } catch (IOException ignored) {
            return contents;
        }

        contents = new String(bytes);
        // The file is deleted only when it was zero bytes long, and only after its contents have
        // been captured.
        deleteIfEmpty(filePath);
        return contents;
    }
    public JSONObject toJson() {
        String contents = readFileContents();
        String filename = filePath.equals("") ? "(null)" : new File(filePath).getName();
        // Estimates the decoded byte count from the Base64 length: every four characters carry
        // three bytes, less one byte for each trailing '='. "QUJD" gives 4*3/4 = 3, and "QQ=="
        // gives 3 - 2 = 1.
        int numberOfPaddingCharacters = (contents.endsWith("=") ? 1 : 0) + (contents.endsWith("==") ? 1 : 0);
        int size = contents.length() * 3 / 4 - numberOfPaddingCharacters;
        JSONObject json = new JSONObject();
        try {
            json.put("FileName", filename);
            json.put("Size", size);
            json.put("Path", "(null)");
            json.put("FileData", contents);
        } catch (JSONException ignored) {
        }
        return json;
    }
    public void setFilePath(String path)
    {
        // A null path is ignored, which leaves the current path and file as they were.
        if (path == null)
            return;

        deleteFile();
        filePath = path;

    }
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * Removes the file only when it is zero bytes long, then clears the path in every case.
     */
    public void deleteFile()
    {
        deleteIfEmpty(filePath);
        filePath = "";
    }
}

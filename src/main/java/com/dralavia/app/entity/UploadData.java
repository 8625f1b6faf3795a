package com.dralavia.app.entity;

/** Where an uploaded file is kept. */
public class UploadData {
    public String uploadPath;
}

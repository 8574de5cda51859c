// Stand-in for OkHttpUtils (com.zhy:okhttputils:2.6.2), written from the app's calls; the HTTP work is done by okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST whose body is a multipart form holding the added files.
 */
public class PostFormBuilder {
    private String url;
    private final List<FileInput> files = new ArrayList<FileInput>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Adds a file part: form field name, file name sent to the server, and the file. */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        RequestBody body;
        if (files.isEmpty()) {
            body = new FormBody.Builder().build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (FileInput input : files) {
                RequestBody fileBody = RequestBody.create(guessMediaType(input.filename), input.file);
                multipart.addFormDataPart(input.name, input.filename, fileBody);
            }
            body = multipart.build();
        }
        Request request = new Request.Builder().url(url).post(body).build();
        // The id is always 0, and no params or headers can be added. The library's builder offers
        // id(), addParams() and headers().
        return new RequestCall(request, 0);
    }

    private static MediaType guessMediaType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = filename == null ? null : fileNameMap.getContentTypeFor(filename);
        return MediaType.parse(contentType != null ? contentType : "application/octet-stream");
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}

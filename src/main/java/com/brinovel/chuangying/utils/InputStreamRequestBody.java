package com.brinovel.chuangying.utils;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 以流的方式上传 content:// 图片（相册选择的图片）
 */
public class InputStreamRequestBody extends RequestBody {
    private final ContentResolver contentResolver;
    private final Uri uri;

    public InputStreamRequestBody(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        String type = contentResolver.getType(uri);
        return type == null ? null : MediaType.parse(type);
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // A null stream from openInputStream becomes an IOException, which fails the OkHttp call.
        // try-with-resources closes the source once it has been copied.
        InputStream in = contentResolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (Source source = Okio.source(in)) {
            sink.writeAll(source);
        }
    }
}

package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.server;

import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BasicBean;
import com.brinovel.chuangying.model.RawImageUploadBean;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import stubserver.Session;

/** Test pictures: PNG bytes, and pictures uploaded to the stand-in server through the app's API client. */
final class Pictures {
    /**
     * Builds a PNG of a fresh w×h RGB image, where every pixel starts at zero and so is black.
     * Both w and h must be at least 1.
     */
    static byte[] png(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // Writing to a memory stream is not expected to fail, so the exception is wrapped and
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The URL the stand-in server serves a picture at. */
    static String url(String imgId) {
        return server().url() + stubserver.RecordRoutes.IMAGE_PATH + "?id=" + imgId;
    }

    /** Logs a new user in (a session of its own) and makes it the app's session. */
    static Session logIn(String name) {
        Session s = server().newSession();
        APP.setToken(s.token);
        s.logIn(server().users().create(name, null, null));
        return s;
    }

    /** Uploads as the app's current session (a new user when there is none). */
    static RawImageUploadBean upload(byte[] png) {
        // Two cases get a new user first: a token with no session, and a session whose user has
        // logged out.
        if (server().session(APP.getToken()) == null || server().session(APP.getToken()).user() == null) logIn("看图用户");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "p.png", RequestBody.create(png, MediaType.parse("image/png"))).build();
        BasicBean<List<RawImageUploadBean>> reply = APIManage.getApi().rawImageUpload(body).blockingFirst();
        // Only the first entry of the reply is returned, since one file was sent.
        return reply.list.get(0);
    }
}

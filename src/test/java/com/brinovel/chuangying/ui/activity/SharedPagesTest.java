/*
 * Robolectric tests for pages that several screens share: a titled web page, a list of images, a
 * zoomable image, a full-screen image, the customer-service web page and the feedback tutorial.
 * Each test starts one of these from a host activity through the page's static start method and
 * gets the new screen with AppRule.next. It then checks what the page shows and that its close
 * control finishes it. host() supplies the launching activity. visibleImages counts how many of
 * the fixed image slots the list shows. The last test drives MyBeautyActivity itself and follows
 * its guide and recommendation taps into the image list and the web page.
 */
package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovel.chuangying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPagesTest {
    /**
     * The image list's slots in display order; visibleImages looks only at these eight ids.
     */
    private static final int[] IMAGES = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8};

    /** A screen of the app to start the page from, as its callers do. */
    static Activity host() {
        return Robolectric.buildActivity(MyBeautyActivity.class).setup().get();
    }

    /**
     * Only VISIBLE counts as shown, so a slot that is GONE or INVISIBLE is not counted. For
     * example, four URLs with one empty give 3.
     */
    private static int visibleImages(Activity list) {
        int n = 0;
        for (int id : IMAGES) if (list.findViewById(id).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Activity host = host();
        WebViewServiceActivity.start(host, "商城", "https://shop.example/goods/9");
        WebViewServiceActivity page = next(host, WebViewServiceActivity.class);
        assertEquals("商城", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // The WebView shadow records the last URL passed to loadUrl, which shows the page loaded
        // the start URL unchanged.
        assertEquals("https://shop.example/goods/9", shadowOf((WebView) page.findViewById(R.id.shop_web)).getLastLoadedUrl());
        click(page, R.id.ivBack);
        assertTrue(page.isFinishing());
    }

    @Test
    public void imageListShowsOneViewPerNonEmptyUrl() {
        Activity host = host();
        // Slots are filled by position. The empty second URL leaves img2 GONE while c.jpg still
        // lands in img4, and img5 through img8 stay GONE because only four URLs were given.
        SimpleImageListActivity.start(host, new String[]{"https://cdn.example/a.jpg", "", "https://cdn.example/b.jpg", "https://cdn.example/c.jpg"});
        SimpleImageListActivity list = next(host, SimpleImageListActivity.class);
        assertEquals(3, visibleImages(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.img2).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.img4).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.img5).getVisibility());
        click(list, R.id.ivBack);
        assertTrue(list.isFinishing());
    }

    @Test
    public void zoomableImageShowsWhatTheServerServes() {
        // Uploads a 3×2 PNG to the stub server and opens the URL it returns, so the page loads
        // real bytes over the network.
        String url = Pictures.upload(Pictures.png(3, 2)).imgUrl;
        Activity host = host();
        ScanImageActivity.start(host, url, 0);
        ScanImageActivity scan = next(host, ScanImageActivity.class);
        ImageView photo = scan.findViewById(R.id.photo_img);
        // The progress view going GONE marks the end of the load. Only after that does the
        // drawable's intrinsic size match the uploaded 3×2 picture.
        waitFor("the image", () -> scan.findViewById(R.id.load_progress).getVisibility() == View.GONE);
        assertEquals(3, photo.getDrawable().getIntrinsicWidth());
        assertEquals(2, photo.getDrawable().getIntrinsicHeight());
        click(scan, R.id.bt_close);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void fullScreenImageLoadsAndATapClosesIt() {
        String url = Pictures.upload(Pictures.png(4, 4)).imgUrl;
        Activity host = host();
        HomeImgFullScreen.start(host, url, 2);
        HomeImgFullScreen full = next(host, HomeImgFullScreen.class);
        ImageView img = full.findViewById(R.id.ivImg);
        // This page has no progress view, so the test waits until the image view holds a drawable.
        waitFor("glide", () -> img.getDrawable() != null);
        // The image itself, not a back button, is the control that finishes this page.
        click(full, R.id.ivImg);
        assertTrue(full.isFinishing());
    }

    @Test
    public void customerServicePageLoadsItsPage() {
        Activity host = host();
        HomeCustomerServiceActivity.start(host);
        HomeCustomerServiceActivity cs = next(host, HomeCustomerServiceActivity.class);
        // Only the start of the loaded URL is fixed by the test. Whatever follows that prefix is
        // left free.
        assertTrue(shadowOf((WebView) cs.findViewById(R.id.shop_web)).getLastLoadedUrl().startsWith("https://cschat.antcloud.com.cn/"));
        click(cs, R.id.ivBack);
        assertTrue(cs.isFinishing());
    }

    @Test
    public void feedbackTutorialBackButtonsCloseIt() {
        Activity host = host();
        // The page has two back controls. Each one is tried on its own fresh start, because the
        // first click already finishes the page.
        FeedKnowActivity.start(host);
        FeedKnowActivity know = next(host, FeedKnowActivity.class);
        click(know, R.id.back_bt);
        assertTrue(know.isFinishing());
        FeedKnowActivity.start(host);
        know = next(host, FeedKnowActivity.class);
        click(know, R.id.ivBack);
        assertTrue(know.isFinishing());
    }

    @Test
    public void beautyPlanOpensTheGuideAndTheRecommendations() {
        // Built directly rather than through host(), because here this activity is the page under
        // test.
        MyBeautyActivity beauty = Robolectric.buildActivity(MyBeautyActivity.class).setup().get();
        click(beauty, R.id.guideBox);
        SimpleImageListActivity guide = next(beauty, SimpleImageListActivity.class);
        // The guide passes its URLs in the "imgList" string-array extra. All eight fill the eight
        // slots.
        String[] urls = guide.getIntent().getStringArrayExtra("imgList");
        assertEquals(8, urls.length);
        assertEquals("https://cdn.example/sprint1/beauty-plan/ct8.jpg", urls[7]);
        assertEquals(8, visibleImages(guide));

        click(beauty, R.id.recImg3);
        WebViewServiceActivity web = next(beauty, WebViewServiceActivity.class);
        assertEquals("创盈光疗·腰背光能仪", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals("https://shop.example/goods/1", shadowOf((WebView) web.findViewById(R.id.shop_web)).getLastLoadedUrl());
        // This second recommendation is checked through the "webTitle" and "webUrl" extras the
        // page was started with, rather than through its views.
        click(beauty, R.id.recImg4);
        web = next(beauty, WebViewServiceActivity.class);
        assertEquals("创盈光疗·光能美腹仪", web.getIntent().getStringExtra("webTitle"));
        assertEquals("https://shop.example/goods/2", web.getIntent().getStringExtra("webUrl"));
        click(beauty, R.id.ivBack);
        assertTrue(beauty.isFinishing());
    }
}

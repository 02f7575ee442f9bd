/*
 * Robolectric tests of the knowledge tab and the list and detail pages it leads to, run against
 * the stub server's knowledge routes with the zh qualifier so Chinese strings appear. Before each
 * test a new session token is set on APP, and after it the routes are reseeded, so a test may cut
 * items, news or activities freely. The routes' itemPages counter counts item page requests. Tests
 * use it to wait for loads and to prove no further request was made. row scrolls a hand-laid-out
 * list to a position and returns its view, dragAtEnd drags at the list's end to trigger paging,
 * and opens taps a view and checks the screen it started.
 */
package com.brinovel.chuangying.ui.fragment;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.boredream.bdvideoplayer.BDVideoView;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.ui.activity.KnowledgeAllDetailsActivity;
import com.brinovel.chuangying.ui.activity.KnowledgeListActivity;
import com.brinovel.chuangying.ui.activity.MainActivity;
import com.brinovel.chuangying.ui.activity.MyHotDetailsActivity;
import com.brinovel.chuangying.ui.activity.MyHotPageActivity;
import com.brinovel.chuangying.ui.activity.NewsListActivity;
import com.brinovel.chuangying.ui.activity.VideoActivity;
import com.brinovel.chuangying.ui.activity.SimpleImageListActivity;
import com.brinovel.chuangying.ui.activity.VideoPageActivity;
import com.brinovel.chuangying.ui.activity.WebViewServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.KnowledgeRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class KnowledgeTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private KnowledgeRoutes kl;

    @Before
    public void session() {
        // Gives the app a fresh server session, so every request in the test is made as a new
        // user.
        APP.setToken(server().newSession().token);
        kl = server().knowledge();
    }

    @After
    public void reseed() {
        // Tests remove entries from kl's lists, so the seed data is restored after each one.
        kl.seed();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static KnowledgeRoutes.Item item(KnowledgeRoutes kl, int id) {
        // get() throws if no item has this id.
        return kl.items.stream().filter(i -> i.id == id).findFirst().get();
    }

    /** The row at this position, laid out. */
    public static View row(RecyclerView list, int position) {
        // The list is measured and laid out both before and after scrolling, because
        // scrollToPosition takes effect only at the next layout. If the position were never laid
        // out, findViewHolderForAdapterPosition would return null and this line would throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row and drags, as a user reaching the end of the list does. */
    public static void dragAtEnd(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        // Down at y 1500, move to y 1000, then up, all within 100 ms: a 500-pixel upward drag at
        // the last row, like a user asking for more. Idling afterwards runs what the scroll
        // listener posted.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity knowledgeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tabKnowledge);
        return main;
    }

    /** The screen a tap on this view starts, with its extras. */
    private static Intent opens(Activity from, int id, Class<?> expected) {
        click(from, id);
        // Consumes the launch, so each opens call checks the screen started by its own tap. A tap
        // that started nothing would leave intent null and throw here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void knowledgeTabShowsItsSectionsAndOpensThem() {
        MainActivity main = knowledgeTab();
        // The sections fill from separate requests, so the wait covers the first, second and
        // fourth before any assertion.
        waitFor("sections", () -> text(main, R.id.cat1TitleText).equals("使用指南")
                && text(main, R.id.cat2TitleText).equals("护肤知识") && text(main, R.id.cat4box2txt1).equals("门店服务升级"));
        assertEquals("美颈仪的清洁与保养", text(main, R.id.cat1box1txt1));
        assertEquals("134次阅读", text(main, R.id.cat1box2txt2));
        assertEquals("专家在线答疑", text(main, R.id.cat4box1txt2));

        // Sections pass the server's category id, not their place on screen: cat1 opens list id 2
        // and cat2 opens id 1.
        assertEquals(2, opens(main, R.id.cat1TitleBox, KnowledgeListActivity.class).getIntExtra("id", 0));
        assertEquals(1, opens(main, R.id.cat2TitleBox, KnowledgeListActivity.class).getIntExtra("id", 0));
        assertEquals(111, opens(main, R.id.cat2box2img1, KnowledgeAllDetailsActivity.class).getIntExtra("id", 0));
        assertEquals(2, opens(main, R.id.cat4box1, KnowledgeAllDetailsActivity.class).getIntExtra("type", 0));
        opens(main, R.id.cat4TitleBox, NewsListActivity.class);
        opens(main, R.id.cat3TitleBox, MyHotPageActivity.class);
        View act = main.findViewById(R.id.actImg);
        // Waits until Glide has set its target tag on the view, a sign the hot activity's image
        // load has begun, before tapping it.
        waitFor("hot activity image", () -> act.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        assertEquals(7, opens(main, R.id.actImg, MyHotDetailsActivity.class).getIntExtra("hotId", 0));
        assertEquals(1, opens(main, R.id.topImg, SimpleImageListActivity.class).getStringArrayExtra("imgList").length);
        click(main, R.id.ivKefu);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        click(main, R.id.cat1box1);
        KnowledgeAllDetailsActivity article = next(main, KnowledgeAllDetailsActivity.class);
        waitFor("article", () -> text(article, R.id.tvTitle).equals("美颈仪的清洁与保养"));
        assertEquals("使用指南·42阅读", text(article, R.id.tvKcName));
    }

    @Test
    public void sectionsStayEmptyWhenTheServerHasTooFewItems() {
        // Leaves category 2 with only item 203 and the news with only item 13. Waiting for two
        // more item page requests, then sleeping and idling, lets every response land. The
        // sections showing category 2 and news still stay blank.
        kl.items.removeIf(i -> i.catId == 2 && i.id != 203);
        kl.news.removeIf(n -> n.id() != 13);
        int asked = kl.itemPages.get();
        MainActivity main = knowledgeTab();
        waitFor("covers", () -> text(main, R.id.cat2TitleText).equals("护肤知识") && kl.itemPages.get() == asked + 2);
        // Sleeps in real time so background responses can arrive; the idle then delivers their
        // callbacks on the main looper.
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(main, R.id.cat1TitleText));
        assertEquals("", text(main, R.id.cat1box1txt1));
        assertEquals("", text(main, R.id.cat4box1txt1));
    }

    @Test
    public void hotActivityListOpensItsDetail() {
        MyHotPageActivity hot = Robolectric.buildActivity(MyHotPageActivity.class).setup().get();
        RecyclerView rv = hot.findViewById(R.id.recyclerView);
        // The stub serves two activities; the second row opens its detail.
        waitFor("activities", () -> rv.getAdapter().getItemCount() == 2);
        row(rv, 1).performClick();
        MyHotDetailsActivity detail = next(hot, MyHotDetailsActivity.class);
        waitFor("detail", () -> text(detail, R.id.tvProductName).equals("以旧换新"));
        assertEquals("以旧换新", text(detail, R.id.HotProductName));
        assertEquals("旧机抵扣最高 300 元", text(detail, R.id.tvProductIntro));
        assertEquals("寄回旧设备即可抵扣新机价格。", text(detail, R.id.tvDescr));
        Intent web = opens(detail, R.id.ivProductIc, WebViewServiceActivity.class);
        assertEquals("https://assets.example/kl/act/5-thumb.jpg", web.getStringExtra("webUrl"));
        click(detail, R.id.startAskBt);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryListLoadsNextPageOnScrollAndOpensItem() {
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class,
                new Intent(context, KnowledgeListActivity.class).putExtra("id", 1)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The first page brings 10 items and the drag loads 2 more, so the last row is at index
        // 11.
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("护肤知识", text(list, R.id.titleBar));
        dragAtEnd(rv);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 12);
        View last = row(rv, 11);
        assertEquals("光疗美容的原理", ((TextView) last.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("·20阅读", ((TextView) last.findViewById(R.id.tvViewCt)).getText().toString());

        last.performClick();
        KnowledgeAllDetailsActivity detail = next(list, KnowledgeAllDetailsActivity.class);
        waitFor("article", () -> text(detail, R.id.tvTitle).equals("光疗美容的原理"));
        // Opening the article raises its view count on the server from 20 to 21, and the detail
        // header shows 21.
        assertEquals(21, item(kl, 101).viewCt);
        assertEquals("护肤知识·21阅读", text(detail, R.id.tvKcName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivImg).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vv).getVisibility());
    }

    @Test
    public void pagingStopsAtTheEnd() {
        // Cuts category 1 so the first page holds 10 items and the next page is empty.
        kl.items.removeIf(i -> i.catId == 1 && i.id < 103);
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class,
                new Intent(context, KnowledgeListActivity.class).putExtra("id", 1)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        int asked = kl.itemPages.get();
        dragAtEnd(rv);
        waitFor("the empty page", () -> kl.itemPages.get() == asked + 1);
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // After the empty page, restoring the data and dragging again must bring no request and no
        // new rows, because the list has already reached its end.
        kl.seed();
        dragAtEnd(rv);
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked + 1, kl.itemPages.get());
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void newsItemOpensItsDetail() {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        waitFor("news", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("资讯", text(news, R.id.titleBar));
        View first = row(rv, 0);
        assertEquals("夏季护肤讲座", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        first.performClick();
        KnowledgeAllDetailsActivity detail = next(news, KnowledgeAllDetailsActivity.class);
        waitFor("news detail", () -> text(detail, R.id.tvTitle).equals("夏季护肤讲座"));
        assertEquals("资讯·30阅读", text(detail, R.id.tvKcName));
    }

    @Test
    public void videoItemShowsThePlayer() {
        KnowledgeListActivity list = Robolectric.buildActivity(KnowledgeListActivity.class,
                new Intent(context, KnowledgeListActivity.class).putExtra("id", 2)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Category 2 has 3 items. Row 1 is a video with 134 views; its detail shows 135, the
        // player visible and the image view GONE.
        waitFor("guides", () -> rv.getAdapter().getItemCount() == 3);
        View video = row(rv, 1);
        assertEquals("·134观看", ((TextView) video.findViewById(R.id.tvViewCt)).getText().toString());
        video.performClick();
        KnowledgeAllDetailsActivity detail = next(list, KnowledgeAllDetailsActivity.class);
        BDVideoView player = detail.findViewById(R.id.vv);
        waitFor("player", () -> player.getVisibility() == View.VISIBLE);
        assertEquals("使用指南·135观看", text(detail, R.id.tvKcName));
        // The player's first child is the VideoView whose path the shadow records.
        assertEquals("https://media.example/kl/beauty-guide.mp4", shadowOf((VideoView) player.getChildAt(0)).getVideoPath());
        assertEquals(View.GONE, detail.findViewById(R.id.ivImg).getVisibility());
    }

    @Test
    public void versionOneTabAndVideoPagesOpenOnTheirOwn() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Puts KnowledgeFragment straight into the container, the tabbed version with its own
        // categories and banner.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, new KnowledgeFragment()).commitNow();
        com.google.android.material.tabs.TabLayout tabs = host.findViewById(R.id.home_tabLayout);
        waitFor("category tabs", () -> tabs.getTabCount() == 2);
        assertEquals("使用指南", tabs.getTabAt(1).getText().toString());
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        waitFor("items of the first tab", () -> rv.getAdapter().getItemCount() == 10);
        com.youth.banner.Banner banner = host.findViewById(R.id.banner);
        waitFor("banner pages", () -> ((androidx.viewpager.widget.ViewPager) banner.getChildAt(0)).getAdapter() != null);

        VideoPageActivity videos = Robolectric.buildActivity(VideoPageActivity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // Row 1 of the video page opens VideoActivity with that row's title and video path.
        row(list, 1).performClick();
        VideoActivity video = next(videos, VideoActivity.class);
        assertEquals("星辰Po光·眼部美容仪", text(video, R.id.tvTitle));
        BDVideoView player = video.findViewById(R.id.vv);
        assertEquals("https://media.example/beauty/beautyApp.mp4", shadowOf((VideoView) player.getChildAt(0)).getVideoPath());
    }

    @Test
    public void emptySectionsOpenNothingWhenTapped() {
        // Removes every category 1 and 2 item, all news and all activities. After both item page
        // requests have been answered, no section tap starts a screen.
        kl.items.removeIf(i -> i.catId == 1 || i.catId == 2);
        kl.news.clear();
        kl.activities.clear();
        int asked = kl.itemPages.get();
        MainActivity main = knowledgeTab();
        waitFor("sections", () -> kl.itemPages.get() == asked + 2);
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.cat1box1, R.id.cat1box2, R.id.cat2box1img1, R.id.cat2box6img1,
                R.id.actImg, R.id.cat4box1, R.id.cat4box2}) {
            click(main, id);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}

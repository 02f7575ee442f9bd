package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.row;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.ui.activity.cs.CsServiceActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Session;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class ServicePagesTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private User user;

    @Before
    public void logIn() {
        Session s = server().newSession();
        APP.setToken(s.token);
        user = server().users().create("用户" + s.token.substring(0, 6), null, null);
        s.logIn(user);
    }

    private static RecyclerView list(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void faqAnswersForTypeOneAndTypeTwoQuestions() {
        FAQPageActivity devices = Robolectric.buildActivity(FAQPageActivity.class).setup().get();
        RecyclerView rv = list(devices, R.id.recyclerView);
        assertEquals(5, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        MyFAQPageActivity abdomen = next(devices, MyFAQPageActivity.class);
        RecyclerView questions = list(abdomen, R.id.recyclerView);
        assertEquals(7, questions.getAdapter().getItemCount());
        row(questions, 2).performClick();
        MyFAQDetailsActivity answer = next(abdomen, MyFAQDetailsActivity.class);
        assertEquals(context.getString(R.string.text_mfy_FAQ_title_3), text(answer, R.id.tvTitle));
        assertTrue(answer.findViewById(R.id.tvTextC).isShown());
        assertEquals(context.getString(R.string.text_mfy_FAQ_details_3), text(answer, R.id.tvTextC));
        assertFalse(answer.findViewById(R.id.tvTextA).isShown());

        row(rv, 1).performClick();
        MyFAQPageActivity beauty = next(devices, MyFAQPageActivity.class);
        row(list(beauty, R.id.recyclerView), 0).performClick();
        MyFAQDetailsActivity beautyAnswer = next(beauty, MyFAQDetailsActivity.class);
        assertEquals(context.getString(R.string.text_mry_FAQ_title_1), text(beautyAnswer, R.id.tvTitle));
        assertEquals(context.getString(R.string.text_mry_FAQ_details_1), text(beautyAnswer, R.id.tvMryf));
    }

    @Test
    public void everyFaqQuestionHasItsAnswer() {
        for (int type : new int[]{2, 3, 6, 8, 9}) {
            MyFAQPageActivity page = Robolectric.buildActivity(MyFAQPageActivity.class,
                    new Intent(context, MyFAQPageActivity.class).putExtra("faqType", type)).setup().get();
            RecyclerView questions = list(page, R.id.recyclerView);
            for (int k = 0; k < questions.getAdapter().getItemCount(); k++) {
                row(questions, k).performClick();
                MyFAQDetailsActivity answer = next(page, MyFAQDetailsActivity.class);
                assertFalse(type + "/" + k, text(answer, R.id.tvMryf).isEmpty());
            }
        }
    }

    @Test
    public void messagesAreShown() {
        MyNewsPageActivity news = Robolectric.buildActivity(MyNewsPageActivity.class).setup().get();
        RecyclerView rv = list(news, R.id.recyclerView);
        waitFor("messages", () -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("共2条", ((TextView) first.findViewById(R.id.tvCount)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tvContent)).getText().toString().contains("欢迎使用创颖"));
        assertTrue(server().service().mine(user).messages.get(1).get(0).read);
    }

    /** The screen the activity started last, checked against the expected class. */
    private static Intent started(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void productFoundBySearchOpensItsDetail() {
        MyProductPageActivity products = Robolectric.buildActivity(MyProductPageActivity.class).setup().get();
        RecyclerView boxes = list(products, R.id.recyclerView);
        assertEquals(3, boxes.getAdapter().getItemCount());
        com.brinovel.chuangying.AppRule.type(products, R.id.editText, "美颈");
        assertEquals(1, boxes.getAdapter().getItemCount());
        View box = row(boxes, 0);
        assertEquals(context.getString(R.string.text_my_products_cat_newlisting),
                ((TextView) box.findViewById(R.id.title)).getText().toString());
        row(box.findViewById(R.id.recyclerView), 0).performClick();
        MyProductDetailsActivity detail = next(products, MyProductDetailsActivity.class);
        assertEquals(context.getString(R.string.text_dvc_name_full_mjy), text(detail, R.id.tvTitleName));
        assertEquals(context.getString(R.string.text_my_products_label31), text(detail, R.id.label11));
        assertEquals(View.GONE, detail.findViewById(R.id.leftLabel3box).getVisibility());
        com.brinovel.chuangying.AppRule.click(detail, R.id.menubox);
        assertEquals(1, started(detail, SimpleImageListActivity.class).getStringArrayExtra("imgList").length);

        Banner banner = products.findViewById(R.id.banner);
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) banner.getChildAt(0);
        waitFor("banner", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent web = started(products, WebViewServiceActivity.class);
        assertEquals("新品上市", web.getStringExtra("webTitle"));
        assertEquals("https://www.service.example/product/new.html?lan=cn", web.getStringExtra("webUrl"));
    }

    @Test
    public void serviceHubOpensItsPagesAndTheContactDialog() {
        CsServiceActivity hub = Robolectric.buildActivity(CsServiceActivity.class).setup().get();
        RecyclerView rows = list(hub, R.id.cs_gridRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        row(rows, 1).findViewById(R.id.item2).findViewById(R.id.cs_titleTextView).performClick();
        Intent web = started(hub, WebViewServiceActivity.class);
        assertEquals("耗材配件", web.getStringExtra("webTitle"));
        assertEquals("https://www.service.example/cs/sec10-2.html", web.getStringExtra("webUrl"));

        View consult = row(rows, 0).findViewById(R.id.item4).findViewById(R.id.cs_iconImageView);
        consult.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cs_wechatService).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        consult.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cs_phoneService).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(hub).getLastRequestedPermission().requestedPermissions[0]);
        hub.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(context.getString(R.string.cs_call_permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        consult.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cs_phoneService).performClick();
        Intent call = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());
    }
}

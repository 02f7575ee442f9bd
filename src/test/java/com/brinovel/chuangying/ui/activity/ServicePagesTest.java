package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.row;
import static com.brinovel.chuangying.ui.fragment.KnowledgeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}

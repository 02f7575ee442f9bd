package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.app.APP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.CardRoutes.Card;
import stubserver.Session;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class InfoCardTest {
    private User user;
    /** The screen the cards are started from (the home tab's or the card list's activity). */
    private Activity app;

    @Before
    public void logIn() {
        Session s = server().newSession();
        APP.setToken(s.token);
        user = server().users().create("信息卡用户" + s.token.substring(0, 6), null, null);
        s.logIn(user);
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that a start(...) call just asked for, started with that Intent, once its card has loaded. */
    private <T extends Activity> T started(Class<T> c) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        T card = Robolectric.buildActivity(c, intent).setup().get();
        waitFor("card loaded", () -> text(card, R.id.btCancel).length() > 0);
        return card;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a picker row, turns its wheels to the items shown as these texts, and submits. */
    private static void pick(Activity a, int row, String... items) {
        click(a, row);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < items.length; i++) {
            NumberPicker wheel = picker.findViewWithTag("options" + (i + 1));
            int v = Arrays.asList(wheel.getDisplayedValues()).indexOf(items[i]);
            assertTrue(items[i] + " in " + Arrays.toString(wheel.getDisplayedValues()), v >= 0);
            int old = wheel.getValue();
            wheel.setValue(v);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, v);
            }
        }
        picker.findViewWithTag("submit").performClick();
    }

    private static void pickBirthday(Activity a, int year, int month, int day) {
        click(a, R.id.flBirthday);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(year);
        ((NumberPicker) picker.findViewWithTag("month")).setValue(month);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(day);
        picker.findViewWithTag("submit").performClick();
    }

    private static long millis(String shown) throws Exception {
        return new SimpleDateFormat("yyyy年MM月dd日").parse(shown).getTime();
    }

    /** A card of the shared layout (age, height, weight): defaults, filled with the pickers, saved, reopened. */
    private <T extends Activity> Card fillSaveReopen(Runnable start, Class<T> c, int dtype) throws Exception {
        start.run();
        T card = started(c);
        assertEquals(card.getString(R.string.text_infocard_skip), text(card, R.id.btCancel));
        assertEquals("26岁", text(card, R.id.tvFertility));
        assertEquals("北京市市辖区", text(card, R.id.tvCity));
        assertEquals("165cm", text(card, R.id.tvParturition));
        assertEquals("50kg", text(card, R.id.tvGravidArum));

        pickBirthday(card, 1990, 5, 20);
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(age + "岁", text(card, R.id.tvFertility));
        pick(card, R.id.flCity, "广东省", "深圳市");
        assertEquals("广东省深圳市", text(card, R.id.tvCity));
        pick(card, R.id.flParturition, "170cm");
        pick(card, R.id.flGravidArum, "55kg");
        ShadowToast.reset();
        click(card, R.id.btSave);
        waitForToast(card.getString(R.string.text_toast_successfully_saved));
        assertTrue(card.isFinishing());

        Card saved = server().cards().card(user, dtype);
        assertEquals(millis("1990年05月20日"), saved.birthday);
        assertEquals("广东|深圳|170cm|55kg|" + age,
                saved.province + "|" + saved.city + "|" + saved.height + "|" + saved.weight + "|" + saved.age);

        start.run();
        T again = started(c);
        assertEquals(card.getString(R.string.text_infocard_cancel), text(again, R.id.btCancel));
        assertEquals("1990年05月20日", text(again, R.id.tvBirthday));
        assertEquals("广东省深圳市", text(again, R.id.tvCity));
        assertEquals(age + "岁", text(again, R.id.tvFertility));
        assertEquals("170cm", text(again, R.id.tvParturition));
        assertEquals("55kg", text(again, R.id.tvGravidArum));
        return saved;
    }

    @Test
    public void hairAndNeckCardsAreFilledSavedAndReopened() throws Exception {
        fillSaveReopen(() -> InfoCardBHairActivity.start(app, 0), InfoCardBHairActivity.class, 6);
        fillSaveReopen(() -> InfoCardBNeckActivity.start(app, 0), InfoCardBNeckActivity.class, 3);
        assertNull(server().cards().card(user, 2));
    }

    @Test
    public void beautyDeviceCardIsFilledSavedAndReopened() throws Exception {
        fillSaveReopen(() -> InfoCardMryActivity.start(app, 0, 2), InfoCardMryActivity.class, 2);
    }

    @Test
    public void firstSaveAddsAndLaterSavesAmendTheirOwnCard() throws Exception {
        Card mry = fillSaveReopen(() -> InfoCardMryActivity.start(app, 0, 2), InfoCardMryActivity.class, 2);
        Card hair = fillSaveReopen(() -> InfoCardBHairActivity.start(app, 0), InfoCardBHairActivity.class, 6);

        // the hair card amends with the beauty device's endpoint: the server amends the card its u2eiId names
        InfoCardBHairActivity.start(app, 0);
        InfoCardBHairActivity card = started(InfoCardBHairActivity.class);
        pick(card, R.id.flGravidArum, "60kg");
        ShadowToast.reset();
        click(card, R.id.btSave);
        waitForToast(card.getString(R.string.text_toast_update_success));
        Card amended = server().cards().card(user, 6);
        assertEquals(hair.u2eiId, amended.u2eiId);
        assertEquals("60kg|170cm", amended.weight + "|" + amended.height);
        assertEquals("55kg", server().cards().card(user, 2).weight);
        assertEquals(mry.u2eiId, server().cards().card(user, 2).u2eiId);

        InfoCardBHairActivity.start(app, 0);
        assertEquals("60kg", text(started(InfoCardBHairActivity.class), R.id.tvGravidArum));
    }

    @Test
    public void skipOpensTheOperationPageOnlyBeforeTheCardIsFilled() throws Exception {
        InfoCardBHairActivity.start(app, 0);
        Activity hair = started(InfoCardBHairActivity.class);
        click(hair, R.id.btCancel);
        assertTrue(hair.isFinishing());
        Intent op = shadowOf(hair).getNextStartedActivity();
        assertEquals(HomeBHlkSimpleOperationActivity.class.getName(), op.getComponent().getClassName());
        assertEquals(6, op.getIntExtra("Dtype", 0));

        InfoCardBNeckActivity.start(app, 0);
        Activity neck = started(InfoCardBNeckActivity.class);
        click(neck, R.id.btCancel);
        assertEquals(HomeBNeckOperationActivity.class.getName(),
                shadowOf(neck).getNextStartedActivity().getComponent().getClassName());

        InfoCardMryActivity.start(app, 0, 2);
        Activity mry = started(InfoCardMryActivity.class);
        click(mry, R.id.btCancel);
        assertEquals(HomeMryOperationActivity.class.getName(),
                shadowOf(mry).getNextStartedActivity().getComponent().getClassName());

        fillSaveReopen(() -> InfoCardMryActivity.start(app, 0, 2), InfoCardMryActivity.class, 2);
        InfoCardMryActivity.start(app, 0, 2);
        Activity filled = started(InfoCardMryActivity.class);
        click(filled, R.id.btCancel);
        assertTrue(filled.isFinishing());
        assertNull(shadowOf(filled).getNextStartedActivity());
    }
}

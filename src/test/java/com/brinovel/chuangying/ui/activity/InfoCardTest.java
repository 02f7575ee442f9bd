/*
 * Robolectric tests for the info-card screens. Each test logs a fresh user into the stub server,
 * starts a card from a bare host activity, and fills it through the dialog pickers. It then saves
 * the card and checks both what the server stored and what the reopened screen shows.
 * `started(...)` turns the Intent recorded by a static `start(...)` call on the host into a
 * running activity and waits until its card has loaded, so each `start(...)` must be followed by
 * `started(...)` before the next one. `pick` and `pickBirthday` drive the pickers through tags on
 * the dialog's views, and `fillSaveReopen` runs the whole round for the cards that share the age,
 * city, height and weight layout; a second save of the same card type amends that card.
 */
package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.server;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.app.APP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;

import stubserver.CardRoutes.Card;
import stubserver.Session;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class InfoCardTest {
    /**
     * The user logged in for this test; server-side cards are looked up under this user and a type
     * number.
     */
    private User user;
    /** The screen the cards are started from (the home tab's or the card list's activity). */
    private Activity app;

    @Before
    public void logIn() {
        // Each test gets its own session, and the token is handed to the app before the user logs
        // in on it. The user's name takes the first six characters of the token so names differ
        // between tests.
        Session s = server().newSession();
        APP.setToken(s.token);
        user = server().users().create("信息卡用户" + s.token.substring(0, 6), null, null);
        s.logIn(user);
        // A plain Activity with no layout serves as the launching screen; the cards' `start(...)`
        // calls only record their Intent on it.
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that a start(...) call just asked for, started with that Intent, once its card has loaded. */
    private <T extends Activity> T started(Class<T> c) {
        // Takes the Intent off the host's queue, so a second call without a new `start(...)` finds
        // nothing. The class check catches a start method that opened a different screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        T card = Robolectric.buildActivity(c, intent).setup().get();
        // The cancel button's text is empty until the card's request answers; it then reads skip
        // for a new card or cancel for a filled one, which makes it the load signal.
        waitFor("card loaded", () -> text(card, R.id.btCancel).length() > 0);
        return card;
    }

    /**
     * Works for any TextView subclass, including buttons and edit fields, and returns its text as
     * a plain string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a picker row, turns its wheels to the items shown as these texts, and submits. */
    private static void pick(Activity a, int row, String... items) {
        click(a, row);
        // The picker dialog just opened by the row click is the latest dialog; its wheels and
        // submit button are found by tag in its window, the wheels as `options1`, `options2` and
        // so on.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < items.length; i++) {
            NumberPicker wheel = picker.findViewWithTag("options" + (i + 1));
            // Wheels are set by index into their displayed texts, so an item missing from a wheel
            // fails here, with the wheel's list in the message, instead of picking something else.
            int v = Arrays.asList(wheel.getDisplayedValues()).indexOf(items[i]);
            assertTrue(items[i] + " in " + Arrays.toString(wheel.getDisplayedValues()), v >= 0);
            int old = wheel.getValue();
            wheel.setValue(v);
            // `NumberPicker.setValue` does not call the change listener, so the test calls it by
            // hand. A wheel that fills the next one, such as a province filling its cities, must
            // have done so before the loop looks that next wheel up.
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, v);
            }
        }
        picker.findViewWithTag("submit").performClick();
    }

    /**
     * Unlike `pick`, the date wheels are set to the numbers themselves and no listener is called.
     */
    private static void pickBirthday(Activity a, int year, int month, int day) {
        click(a, R.id.flBirthday);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(year);
        ((NumberPicker) picker.findViewWithTag("month")).setValue(month);
        ((NumberPicker) picker.findViewWithTag("day")).setValue(day);
        picker.findViewWithTag("submit").performClick();
    }

    private static long millis(String shown) throws Exception {
        // Parses the shown date in the default time zone, giving the epoch milliseconds the server
        // is expected to hold for that day.
        return new SimpleDateFormat("yyyy年MM月dd日").parse(shown).getTime();
    }

    /** A card of the shared layout (age, height, weight): defaults, filled with the pickers, saved, reopened. */
    private <T extends Activity> Card fillSaveReopen(Runnable start, Class<T> c, int dtype) throws Exception {
        start.run();
        T card = started(c);
        // Before anything is picked, a new card offers to skip and shows the defaults asserted
        // below.
        assertEquals(card.getString(R.string.text_infocard_skip), text(card, R.id.btCancel));
        assertEquals("26岁", text(card, R.id.tvFertility));
        assertEquals("北京市市辖区", text(card, R.id.tvCity));
        assertEquals("165cm", text(card, R.id.tvParturition));
        assertEquals("50kg", text(card, R.id.tvGravidArum));

        pickBirthday(card, 1990, 5, 20);
        // The expected age follows today's date, so it stays right on any day the test runs: on
        // the day before the birthday it is one year less than on the birthday itself.
        int age = Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears();
        assertEquals(age + "岁", text(card, R.id.tvFertility));
        pick(card, R.id.flCity, "广东省", "深圳市");
        assertEquals("广东省深圳市", text(card, R.id.tvCity));
        pick(card, R.id.flParturition, "170cm");
        pick(card, R.id.flGravidArum, "55kg");
        // Cleared so `waitForToast` sees the save's toast and not one left from an earlier step.
        ShadowToast.reset();
        click(card, R.id.btSave);
        waitForToast(card.getString(R.string.text_toast_successfully_saved));
        // A successful first save both shows the saved toast and closes the card.
        assertTrue(card.isFinishing());

        Card saved = server().cards().card(user, dtype);
        assertEquals(millis("1990年05月20日"), saved.birthday);
        // The server keeps province and city without the 省 and 市 the picker shows, e.g. 广东省 and
        // 深圳市 become 广东 and 深圳, and it stores the age the screen computed.
        assertEquals("广东|深圳|170cm|55kg|" + age,
                saved.province + "|" + saved.city + "|" + saved.height + "|" + saved.weight + "|" + saved.age);

        // Reopening loads the stored card: the button now says cancel and the rows show the saved
        // values.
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
        // Hair and neck cards are stored under types 6 and 3, and neither save may create a type 2
        // card.
        fillSaveReopen(() -> InfoCardBHairActivity.start(app, 0), InfoCardBHairActivity.class, 6);
        fillSaveReopen(() -> InfoCardBNeckActivity.start(app, 0), InfoCardBNeckActivity.class, 3);
        assertNull(server().cards().card(user, 2));
    }

    @Test
    public void beautyDeviceCardIsFilledSavedAndReopened() throws Exception {
        // The beauty device card is started with 2 as its last argument and is stored under type
        // 2.
        fillSaveReopen(() -> InfoCardMryActivity.start(app, 0, 2), InfoCardMryActivity.class, 2);
    }

    @Test
    public void firstSaveAddsAndLaterSavesAmendTheirOwnCard() throws Exception {
        // Both cards are first added; their ids are kept to show which card each later save
        // changes.
        Card mry = fillSaveReopen(() -> InfoCardMryActivity.start(app, 0, 2), InfoCardMryActivity.class, 2);
        Card hair = fillSaveReopen(() -> InfoCardBHairActivity.start(app, 0), InfoCardBHairActivity.class, 6);

        // the hair card amends with the beauty device's endpoint: the server amends the card its u2eiId names
        InfoCardBHairActivity.start(app, 0);
        InfoCardBHairActivity card = started(InfoCardBHairActivity.class);
        pick(card, R.id.flGravidArum, "60kg");
        ShadowToast.reset();
        click(card, R.id.btSave);
        // A second save of a filled card reports an update rather than a save.
        waitForToast(card.getString(R.string.text_toast_update_success));
        Card amended = server().cards().card(user, 6);
        // The hair card keeps its id and new weight, while the type 2 card keeps its own weight
        // and id.
        assertEquals(hair.u2eiId, amended.u2eiId);
        assertEquals("60kg|170cm", amended.weight + "|" + amended.height);
        assertEquals("55kg", server().cards().card(user, 2).weight);
        assertEquals(mry.u2eiId, server().cards().card(user, 2).u2eiId);

        InfoCardBHairActivity.start(app, 0);
        Activity filled = started(InfoCardBHairActivity.class);
        assertEquals("60kg", text(filled, R.id.tvGravidArum));
        click(filled, R.id.btCancel); // a filled card's "cancel" only closes it
        assertTrue(filled.isFinishing());
        // Closing a filled card starts no other screen, unlike skipping a new one.
        assertNull(shadowOf(filled).getNextStartedActivity());
    }

    @Test
    public void skipOpensTheOperationPage() {
        InfoCardBHairActivity.start(app, 0);
        Activity hair = started(InfoCardBHairActivity.class);
        // On a new card the same button skips: the card closes and the device's operation page
        // starts, and the hair card passes 6 as `Dtype`.
        click(hair, R.id.btCancel);
        assertTrue(hair.isFinishing());
        Intent op = shadowOf(hair).getNextStartedActivity();
        assertEquals(HomeBHlkSimpleOperationActivity.class.getName(), op.getComponent().getClassName());
        assertEquals(6, op.getIntExtra("Dtype", 0));

        // Neck and beauty cards each skip to their own operation page.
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
    }

    @Test
    public void abdomenCardIsFilledSavedAndReopened() throws Exception {
        InfoCardAbdomenActivity.start(app, 0);
        InfoCardAbdomenActivity card = started(InfoCardAbdomenActivity.class);
        assertEquals(card.getString(R.string.text_infocard_skip), text(card, R.id.btCancel));
        pickBirthday(card, 1988, 3, 8);
        pick(card, R.id.flCity, "浙江省", "杭州市");
        // Two births are picked first, so the delivery row can take a second method; the two
        // delivery picks append rather than replace.
        pick(card, R.id.flFertility, "2胎");
        pick(card, R.id.flParturition, "顺产");
        pick(card, R.id.flParturition, "剖腹产");
        assertEquals("顺产,剖腹产", text(card, R.id.tvParturition));
        pick(card, R.id.flGravidArum, "是");
        pick(card, R.id.flGravidArumTime, "1-2年");
        ShadowToast.reset();
        click(card, R.id.btSave);
        waitForToast(card.getString(R.string.text_toast_successfully_saved));
        assertTrue(card.isFinishing());
        Card saved = server().cards().card(user, 1);
        assertEquals(millis("1988年03月08日"), saved.birthday);
        // The stored fields are compared as one joined string. The two delivery methods are stored
        // together as "12", while caesarean alone is stored as "2" in the next test.
        assertEquals("浙江|杭州|2|12|1|3", String.join("|", saved.province, saved.city, saved.babyCount,
                saved.deliverMethodList, saved.isMark, saved.markDuration));

        InfoCardAbdomenActivity.start(app, 0);
        InfoCardAbdomenActivity again = started(InfoCardAbdomenActivity.class);
        assertEquals(card.getString(R.string.text_infocard_cancel), text(again, R.id.btCancel));
        assertEquals("1988年03月08日|浙江省杭州市|2胎|顺产,剖腹产|是|1-2年", String.join("|", text(again, R.id.tvBirthday),
                text(again, R.id.tvCity), text(again, R.id.tvFertility), text(again, R.id.tvParturition),
                text(again, R.id.tvGravidArum), text(again, R.id.tvGravidArumTime)));
        // With a surgery time other than 无, the note row stays hidden on reopening.
        assertEquals(View.GONE, again.findViewById(R.id.llElseHint).getVisibility());
    }

    @Test
    public void abdomenSkipOpensTheDeviceAndAnAmendKeepsTheCity() throws Exception {
        InfoCardAbdomenActivity.start(app, 0);
        InfoCardAbdomenActivity card = started(InfoCardAbdomenActivity.class);
        // Skipping a new abdomen card opens `HomeOperationActivity`, not a per-card operation
        // page.
        click(card, R.id.btCancel);
        assertTrue(card.isFinishing());
        assertEquals(HomeOperationActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        InfoCardAbdomenActivity.start(app, 0);
        card = started(InfoCardAbdomenActivity.class);
        pickBirthday(card, 1992, 11, 30);
        pick(card, R.id.flCity, "浙江省", "宁波市");
        pick(card, R.id.flFertility, "1胎");
        pick(card, R.id.flParturition, "剖腹产");
        pick(card, R.id.flGravidArum, "否");
        // Answering 否 hides the surgery time row.
        assertEquals(View.GONE, card.findViewById(R.id.flGravidArumTime).getVisibility());
        click(card, R.id.btSave);
        // This first save is checked on the server because no toast is awaited here.
        waitFor("card added", () -> server().cards().card(user, 1) != null);
        Card first = server().cards().card(user, 1);
        assertEquals("1|2|2|6", String.join("|", first.babyCount, first.deliverMethodList, first.isMark, first.markDuration));

        // reopened with "no surgery": the comment row shows; amending without the city picker keeps the city
        InfoCardAbdomenActivity.start(app, 0);
        InfoCardAbdomenActivity again = started(InfoCardAbdomenActivity.class);
        // A card saved with 否 shows 无 in the time row on reopening, and the note row is then
        // visible.
        assertEquals("无", text(again, R.id.tvGravidArumTime));
        assertEquals(View.VISIBLE, again.findViewById(R.id.llElseHint).getVisibility());
        ((TextView) again.findViewById(R.id.etElseHint)).setText("产后恢复良好");
        ShadowToast.reset();
        // The save is made without opening the city picker on this screen.
        click(again, R.id.btSave);
        waitForToast(again.getString(R.string.text_toast_update_success));
        Card amended = server().cards().card(user, 1);
        // The amend keeps the card id, and the province and city stored by the first save come
        // back unchanged alongside the new comment.
        assertEquals(first.u2eiId, amended.u2eiId);
        assertEquals("浙江|宁波|产后恢复良好", String.join("|", amended.province, amended.city, amended.comment));

        InfoCardAbdomenActivity.start(app, 0);
        // The note reads back from the server on the next open.
        assertEquals("产后恢复良好", text(started(InfoCardAbdomenActivity.class), R.id.etElseHint));
    }

    @Test
    public void cardListShowsTheDevicesWithACardAndOpensTheirCards() {
        // Four devices are bound straight through the API, blocking until each answers, before the
        // list page starts, so its first request sees them. The device bound with 8 is not among
        // the three rows expected below.
        APIManage.getApi().update("A0B1C2D3E4F5").blockingFirst();
        APIManage.getApi().MryBind("A0B1C2D3E4F6", 2).blockingFirst();
        APIManage.getApi().MryBind("A0B1C2D3E4F7", 8).blockingFirst();
        APIManage.getApi().MryBind("A0B1C2D3E4F8", 6).blockingFirst();
        InfoCardPageActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoCardPageActivity.class.getName(), intent.getComponent().getClassName());
        InfoCardPageActivity page = Robolectric.buildActivity(InfoCardPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        String[] names = {"光能美腹仪", "光能美容仪", "光能美发仪"};
        for (int i = 0; i < names.length; i++) {
            // `RecordsTest.row` is given the expected row count, 3, and the row index.
            assertEquals(names[i], RecordsTest.text(RecordsTest.row(list, 3, i), R.id.tvSetName));
        }

        Class<?>[] cards = {InfoCardAbdomenActivity.class, InfoCardMryActivity.class, InfoCardBHairActivity.class};
        for (int i = 0; i < cards.length; i++) {
            RecordsTest.row(list, 3, i).performClick();
            Intent opened = shadowOf(page).getNextStartedActivity();
            assertEquals(cards[i].getName(), opened.getComponent().getClassName());
            // Each card opened from the list carries `infoEnter` 1.
            assertEquals(1, opened.getIntExtra("infoEnter", 0));
        }
        click(page, R.id.ivBack);
        assertTrue(page.isFinishing());
    }

    /** Adds an abdomen card of one natural birth, surgery time "无" (which shows the note row) and this note; reopens it. */
    private InfoCardAbdomenActivity abdomenWithNote(String note) {
        InfoCardAbdomenActivity.start(app, 0);
        InfoCardAbdomenActivity card = started(InfoCardAbdomenActivity.class);
        // Picking 是 and then 无 as the surgery time shows the note row, so the note can be typed
        // before the first save.
        pickBirthday(card, 1990, 6, 1);
        pick(card, R.id.flCity, "浙江省", "杭州市");
        pick(card, R.id.flFertility, "1胎");
        pick(card, R.id.flParturition, "顺产");
        pick(card, R.id.flGravidArum, "是");
        pick(card, R.id.flGravidArumTime, "无");
        ((TextView) card.findViewById(R.id.etElseHint)).setText(note);
        click(card, R.id.btSave);
        // The save is awaited on the server rather than by toast, then the card is reopened so
        // callers get a screen loaded from the stored card.
        waitFor("card added", () -> server().cards().card(user, 1) != null);
        InfoCardAbdomenActivity.start(app, 0);
        return started(InfoCardAbdomenActivity.class);
    }

    @Test
    public void abdomenNoteWithACommaIsSavedAsWritten() {
        // A comma in the note must survive both storing and showing, with no splitting at it.
        InfoCardAbdomenActivity again = abdomenWithNote("恢复良好,偶有腰酸");
        assertEquals("恢复良好,偶有腰酸", server().cards().card(user, 1).comment);
        assertEquals("恢复良好,偶有腰酸", text(again, R.id.etElseHint));
    }

    @Test
    public void abdomenAmendedNoteWithACommaIsSavedAsWritten() {
        InfoCardAbdomenActivity again = abdomenWithNote("恢复良好");
        ((TextView) again.findViewById(R.id.etElseHint)).setText("恢复良好,偶有腰酸");
        ShadowToast.reset();
        click(again, R.id.btSave);
        waitForToast(again.getString(R.string.text_toast_update_success));
        assertEquals("恢复良好,偶有腰酸", server().cards().card(user, 1).comment);
    }

    @Test
    public void abdomenSecondBirthPickedOnALoadedCardKeepsTheFirstMethod() {
        InfoCardAbdomenActivity again = abdomenWithNote("恢复良好");
        // On a card loaded with one natural birth, raising the count to two and picking caesarean
        // appends to the loaded method.
        pick(again, R.id.flFertility, "2胎");
        pick(again, R.id.flParturition, "剖腹产");
        assertEquals("顺产,剖腹产", text(again, R.id.tvParturition));
        ShadowToast.reset();
        click(again, R.id.btSave);
        waitForToast(again.getString(R.string.text_toast_update_success));
        Card amended = server().cards().card(user, 1);
        // Stored as two births with both methods.
        assertEquals("2|12", amended.babyCount + "|" + amended.deliverMethodList);
    }

    @Test
    public void painPartPickerOffersEachPartOnce() {
        // Built without an Intent or the host, so no card load is awaited.
        InfoCardPainActivity pain = Robolectric.buildActivity(InfoCardPainActivity.class).setup().get();
        pick(pain, R.id.flPainPart, "女");
        // Opening the picker a second time must not add the parts again: the latest dialog's wheel
        // still lists each part once.
        pick(pain, R.id.flPainPart, "男");
        assertEquals("男", text(pain, R.id.tvPainPart));
        NumberPicker wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("options1");
        assertEquals("[男, 女]", Arrays.toString(wheel.getDisplayedValues()));
    }

    @Test
    public void beautyCityPickerNamesTheProvinceOfTheCity() {
        InfoCardBeautyActivity beauty = Robolectric.buildActivity(InfoCardBeautyActivity.class).setup().get();
        // This picker's items carry no 省 or 市, and the row shows the two joined.
        pick(beauty, R.id.flCity, "湖南", "长沙");
        assertEquals("湖南长沙", text(beauty, R.id.tvCity));
    }

    @Test
    public void cardListRowsScrolledIntoViewShowOnlyTheirOwnIcon() {
        for (int i = 0; i < 24; i++) {
            // `%02X` gives 24 distinct ids; for example, i = 10 gives the suffix `0A`. The first
            // twelve are bound with type 2 and the rest with 6.
            APIManage.getApi().MryBind(String.format("B1C2D3E4F5%02X", i), i < 12 ? 2 : 6).blockingFirst();
        }
        InfoCardPageActivity.start(app);
        InfoCardPageActivity page = Robolectric.buildActivity(InfoCardPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first row, bound before any scrolling, shows an icon.
        assertTrue(((ImageView) RecordsTest.row(list, 24, 0).findViewById(R.id.ivSetIc)).getDrawable() != null);
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 32); // as a finger does: rows leave at the top and come back bound at the bottom
        }
        // After scrolling, the last row is bound onto a recycled view and must not keep an icon an
        // earlier row gave that view.
        assertNull(((ImageView) RecordsTest.row(list, 24, 23).findViewById(R.id.ivSetIc)).getDrawable());
    }
}

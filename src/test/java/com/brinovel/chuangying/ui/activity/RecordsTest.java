package com.brinovel.chuangying.ui.activity;

import static com.brinovel.chuangying.AppRule.click;
import static com.brinovel.chuangying.AppRule.forgetFileProviderRoots;
import static com.brinovel.chuangying.AppRule.next;
import static com.brinovel.chuangying.AppRule.type;
import static com.brinovel.chuangying.AppRule.waitFor;
import static com.brinovel.chuangying.AppRule.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BasicBean;
import com.brinovel.chuangying.model.EmployRecordListBean;
import com.brinovel.chuangying.model.RecordUploadingListBean;
import com.brinovel.chuangying.ui.fragment.RecordEmployFragment;
import com.brinovel.chuangying.ui.fragment.RecordFragment;
import com.brinovel.chuangying.ui.fragment.RecordUploadingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static final long MIN = 60_000;

    /**
     * Blocks for the first reply and asserts status 0, with the server's message as the failure
     * text. It returns list when that is non-null, and obj otherwise, so one helper serves list
     * replies and single-object replies.
     */
    static <T> T api(Observable<BasicBean<T>> call) {
        BasicBean<T> reply = call.blockingFirst();
        assertEquals(reply.message, 0, reply.status);
        return reply.list != null ? reply.list : reply.obj;
    }

    /**
     * Never reset, so each call to run() binds a device with a MAC no earlier call used.
     */
    private static int macs;

    /** A device run recorded as the operation screens record it: bleAddRun at the start, action 2 at the end. */
    static void run(long start, long end) {
        // Six hex digits after a fixed prefix make 12 characters; the first call gives
        // A1B2C3000001, the second A1B2C3000002.
        String mac = String.format("A1B2C3%06X", ++macs);
        // MryBind returns deviceId as a string; it is parsed because the run and action calls take
        // an int.
        int deviceId = Integer.parseInt(api(APIManage.getApi().MryBind(mac, 2)).deviceId);
        // bleAddRun takes the start in seconds, while action below is given the end in
        // milliseconds.
        api(APIManage.getApi().bleAddRun(2, deviceId, (int) (start / 1000)));
        api(APIManage.getApi().action(deviceId, 2, end, 0, 0));
    }

    /** minutes ago, but not before this month began (the usage list shows one month). */
    static long ago(int minutes) {
        long now = System.currentTimeMillis();
        // Midnight on day 1 of the current month, in the system zone, in epoch milliseconds.
        long monthStart = java.time.YearMonth.now().atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Well into the month this is simply now minus the minutes. Near the start of the month,
        // minute 60 maps to the month's start and minute 0 to an hour later; for example ago(30)
        // gives monthStart plus 30 minutes. This keeps larger arguments earlier and keeps the run
        // in the month the list shows.
        return Math.max(now - minutes * MIN, monthStart + (60 - minutes) * MIN);
    }

    static List<EmployRecordListBean> runs(long when) {
        // The month is sent as yyyy-MM, derived from the given instant.
        return api(APIManage.getApi().employRecordList(new SimpleDateFormat("yyyy-MM").format(new Date(when))));
    }

    /** A run with an uploaded record of one picture: form 2 of the feedback, as the server gets it. */
    static String uploadedRun(String desc) {
        long now = System.currentTimeMillis();
        // The run lasts 25 minutes and started well inside 24 hours, so feedback for it may still
        // take pictures.
        run(ago(30), ago(5));
        String imgId = Pictures.upload(Pictures.png(2, 2)).imgId;
        // The udrId is that of the first run listed for the month; desc is placed between quotes
        // as it is given.
        String json = "{\"udrId\":" + runs(now).get(0).udrId + ",\"userDesc\":\"" + desc + "\",\"imgIds\":[\"" + imgId + "\"]}";
        api(APIManage.getApi().upLoadFeedback(RequestBody.create(json, MediaType.parse("application/json"))));
        return imgId;
    }

    static void frame() {
        // Runs the main-looper work due within 50 ms of simulated time, such as posted layout
        // passes and fragment commits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static View row(RecyclerView list, int count, int i) {
        // Waits for the adapter count first, then runs a frame so the holders are laid out;
        // findViewHolderForAdapterPosition gives null for a position not yet laid out.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        frame();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shows(View v, String s) {
        // Searches depth first and matches exact text only; a TextView nested anywhere under v
        // counts.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    static <T extends Fragment> View page(MyRecordActivity records, Class<T> type) {
        frame();
        // The usage and upload pages are child fragments of the RecordFragment in flRecord, so
        // they are looked up in its child manager after a frame lets the transactions commit.
        RecordFragment host = (RecordFragment) records.getSupportFragmentManager().findFragmentById(R.id.flRecord);
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    static MyRecordActivity records() {
        // The record screen is started from the shared host activity and returned as that host's
        // next started screen.
        Activity host = SharedPagesTest.host();
        MyRecordActivity.start(host);
        return next(host, MyRecordActivity.class);
    }

    @Test
    public void feedbackWithPicturesIsSubmitted() {
        Pictures.logIn("反馈用户");
        long now = System.currentTimeMillis();
        run(ago(40), ago(10));
        // The feedback is tied to a run: udrId is that run's id, and uurId 0 means no existing
        // record.
        APP.udrId = runs(now).get(0).udrId;
        APP.uurId = 0;
        Activity host = SharedPagesTest.host();
        HomeFeedbackActivity.start(host, false);
        HomeFeedbackActivity feedback = next(host, HomeFeedbackActivity.class);
        RecyclerView grid = feedback.findViewById(R.id.recyclerView);

        // A new feedback grid holds only the add cell, hence one row.
        row(grid, 1, 0).findViewById(R.id.icon).performClick(); // the add cell
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic_gallery).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri a = Uri.parse("content://gallery.test/pictures/1"), b = Uri.parse("content://gallery.test/pictures/2");
        shadowOf(feedback.getContentResolver()).registerInputStream(a, new ByteArrayInputStream(Pictures.png(5, 5)));
        shadowOf(feedback.getContentResolver()).registerInputStream(b, new ByteArrayInputStream(Pictures.png(6, 6)));
        Intent picked = new Intent();
        // Two pictures come back in ClipData, each a registered content URI with PNG bytes, so the
        // page uploads both.
        picked.setClipData(new ClipData("pictures", new String[]{"image/png"}, new ClipData.Item(a)));
        picked.getClipData().addItem(new ClipData.Item(b));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked);
        waitForToast(feedback.getString(R.string.text_toast_upload_img_success));

        // Two pictures plus the add cell make three rows; deleting the one at index 1 leaves two.
        row(grid, 3, 1).findViewById(R.id.ivDelete).performClick();
        waitForToast(feedback.getString(R.string.text_toast_delete_success));
        assertEquals(View.GONE, row(grid, 2, 0).findViewById(R.id.tvAdd).getVisibility()); // the add cell alone has its word
        assertEquals(View.VISIBLE, row(grid, 2, 1).findViewById(R.id.tvAdd).getVisibility());
        row(grid, 2, 0).findViewById(R.id.icon).performClick();
        ScanImageActivity scan = next(feedback, ScanImageActivity.class);
        // This URL is compared later with the record's only image, so it must be the picture that
        // was kept.
        String url = scan.getIntent().getStringExtra("url");
        click(feedback, R.id.bt_know);
        next(feedback, FeedKnowActivity.class);

        type(feedback, R.id.etFeedback, "用了两周肤色亮了");
        click(feedback, R.id.btSubmit);
        waitForToast(feedback.getString(R.string.text_toast_report_success));
        // A successful submit closes the page.
        assertTrue(feedback.isFinishing());
        List<RecordUploadingListBean> uploads = api(APIManage.getApi().uploadingRecordList());
        assertEquals(1, uploads.size());
        assertEquals("用了两周肤色亮了", uploads.get(0).userDesc);
        // Only the kept picture is in the record; the deleted one must not appear.
        assertEquals(List.of(url), uploads.get(0).imgUrls);
        assertEquals(2, uploads.get(0).replyList.get(0).status); // the expert's opinion
        EmployRecordListBean usage = runs(now).get(0);
        // The run is now marked "2" and points at the new record by uurId, with one image counted.
        assertEquals("2", usage.status);
        assertEquals(uploads.get(0).uur_id, usage.uurId);
        assertEquals(1, usage.imageCount);
    }

    @Test
    public void bothFeedbackFormsReachTheSameRecord() {
        Pictures.logIn("两种表单");
        uploadedRun("第一次");
        RecordUploadingListBean first = api(APIManage.getApi().uploadingRecordList()).get(0);
        // udrId is cleared so that only uurId names the record.
        APP.uurId = first.uur_id; // form 1 (HomeUploadFeedbackParameter) names the record: it needs no run
        APP.udrId = 0;
        Activity host = SharedPagesTest.host();
        HomeFeedbackActivity.start(host, true);
        HomeFeedbackActivity feedback = next(host, HomeFeedbackActivity.class);
        type(feedback, R.id.etFeedback, "补充说明");
        click(feedback, R.id.btSubmit);
        waitForToast(feedback.getString(R.string.text_toast_report_success));
        List<RecordUploadingListBean> uploads = api(APIManage.getApi().uploadingRecordList());
        // Still one record, with the new text, and the earlier picture is kept: the second form
        // updates the first record instead of adding one.
        assertEquals(1, uploads.size());
        assertEquals("补充说明", uploads.get(0).userDesc);
        assertEquals(1, uploads.get(0).imgUrls.size());
    }

    @Test
    public void usageRecordsOfTheMonthOpenFeedback() {
        Pictures.logIn("使用记录");
        long now = System.currentTimeMillis();
        // The first run lasts 25 minutes and the second 5, so only the newer one shows the
        // under-20-minutes text.
        run(ago(60), ago(35));
        run(ago(10), ago(5));
        MyRecordActivity records = records();
        View employ = page(records, RecordEmployFragment.class);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(employ, R.id.tvTIme));
        RecyclerView list = employ.findViewById(R.id.recyclerView);
        // The newest run is listed first.
        View newest = row(list, 2, 0);
        assertEquals("不足20分钟美光无效", text(newest, R.id.tvInsufficient));
        assertEquals("未上传", text(newest, R.id.tvStatus));
        assertEquals("", text(row(list, 2, 1), R.id.tvInsufficient));

        newest.performClick();
        HomeFeedbackActivity feedback = next(records, HomeFeedbackActivity.class);
        // The run started within 24 hours, so the flag passed to the feedback page is false; the
        // default of true makes a missing extra fail.
        assertFalse(feedback.getIntent().getBooleanExtra("isChaoGuo", true));
        assertEquals(runs(now).get(0).udrId, APP.udrId);
        assertEquals(0, APP.uurId);
    }

    @Test
    public void pickedMonthIsSentInTheSameFormAndOldRunsRefusePictures() {
        Pictures.logIn("选月份");
        // A 25-minute run in a fixed past month, so the current month is empty until that month is
        // picked.
        long march = LocalDateTime.of(2024, 3, 15, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        run(march, march + 25 * MIN);
        MyRecordActivity records = records();
        View employ = page(records, RecordEmployFragment.class);
        RecyclerView list = employ.findViewById(R.id.recyclerView);
        waitFor("the empty month", () -> employ.findViewById(R.id.llNull).getVisibility() == View.VISIBLE);

        employ.findViewById(R.id.llTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("year")).setValue(2024);
        ((NumberPicker) picker.getWindow().getDecorView().findViewWithTag("month")).setValue(3);
        picker.getWindow().getDecorView().findViewWithTag("submit").performClick();
        // The picked month is shown, and the list is loaded for it, in the same yyyy-MM form the
        // runs() helper sends.
        assertEquals("2024-03", text(employ, R.id.tvTIme));
        View old = row(list, 1, 0);
        assertEquals(View.GONE, employ.findViewById(R.id.llNull).getVisibility());
        assertEquals("2024-03-15", text(old, R.id.tvTime));

        old.performClick(); // started 24 h or more ago: no more pictures
        HomeFeedbackActivity feedback = next(records, HomeFeedbackActivity.class);
        assertTrue(feedback.getIntent().getBooleanExtra("isChaoGuo", false));
        // With the over-time flag set, the add cell opens a dialog showing the over-time text and
        // no gallery choice.
        row(feedback.findViewById(R.id.recyclerView), 1, 0).findViewById(R.id.icon).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), feedback.getString(R.string.text_feedback_over_time)));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic_gallery));
    }

    @Test
    public void replyIsPostedUnderTheUploadedRecord() {
        Pictures.logIn("回复用户");
        uploadedRun("有点干");
        MyRecordActivity records = records();
        View uploading = page(records, RecordUploadingFragment.class);
        View record = row(uploading.findViewById(R.id.recyclerView), 1, 0);
        assertEquals("用户描述：有点干", text(record, R.id.tvTitle));
        RecyclerView replies = record.findViewById(R.id.replyRecyclerView);
        // The expert's opinion is the only reply at first; the user's reply is added after it.
        assertTrue(text(row(replies, 1, 0), R.id.tvUserName).startsWith("专家意见："));

        record.findViewById(R.id.tvSend).performClick();
        // An empty comment is refused with a toast before any request is sent.
        assertTrue(ShadowToast.showedToast("输入的内容为空"));
        ((TextView) record.findViewById(R.id.etComment)).setText("好的，谢谢");
        record.findViewById(R.id.tvSend).performClick();
        waitForToast(records.getString(R.string.text_toast_reply_success));
        // The list is reloaded after the reply, so the row is fetched again rather than reused.
        View reloaded = row(uploading.findViewById(R.id.recyclerView), 1, 0);
        assertEquals("用户回复：好的，谢谢", text(row(reloaded.findViewById(R.id.replyRecyclerView), 2, 1), R.id.tvUserName));
        assertEquals(2, api(APIManage.getApi().uploadingRecordList()).get(0).replyList.size());

        // Tapping the record's picture opens the viewer with the record's first image URL.
        row(reloaded.findViewById(R.id.recordRecyclerView), 1, 0).performClick();
        ScanImageActivity scan = next(records, ScanImageActivity.class);
        assertEquals(api(APIManage.getApi().uploadingRecordList()).get(0).imgUrls.get(0), scan.getIntent().getStringExtra("url"));
    }

    @Test
    public void emptyRecordsAndReportsShowTheirEmptyViews() {
        Pictures.logIn("新用户");
        MyRecordActivity records = records();
        View employ = page(records, RecordEmployFragment.class);
        // Both child pages are looked up before waiting, so each empty view is checked on its own
        // fragment.
        View uploading = page(records, RecordUploadingFragment.class);
        waitFor("empty usage", () -> employ.findViewById(R.id.llNull).getVisibility() == View.VISIBLE);
        waitFor("empty uploads", () -> uploading.findViewById(R.id.llNull).getVisibility() == View.VISIBLE);
        Activity host = SharedPagesTest.host();
        MyReportPageActivity.start(host);
        MyReportPageActivity reports = next(host, MyReportPageActivity.class);
        waitFor("no reports", () -> reports.findViewById(R.id.flNull).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reportListOpensItsDetailAndTheFirstUpload() {
        Pictures.logIn("美光用户");
        // Two uploaded runs give two reports; the first run's picture is kept to check the
        // contrast view.
        String firstImg = uploadedRun("第一次美光");
        uploadedRun("第二次美光");
        Activity host = SharedPagesTest.host();
        MyReportPageActivity.start(host);
        MyReportPageActivity reports = next(host, MyReportPageActivity.class);
        View newest = row(reports.findViewById(R.id.recyclerView), 2, 0);
        assertEquals(View.GONE, reports.findViewById(R.id.flNull).getVisibility());
        String title = text(newest, R.id.tvMrTitle);
        newest.performClick();
        MyReportDetailsActivity detail = next(reports, MyReportDetailsActivity.class);
        // The detail page loads its report asynchronously, so the title is awaited before the
        // other fields are read.
        waitFor("the report", () -> title.equals(text(detail.getWindow().getDecorView(), R.id.tvMrTitle)));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(detail.getWindow().getDecorView(), R.id.tvRandomTime));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tvMrReport).endsWith("请您继续坚持美光哟！（请保持每周至少上传一次美光记录哟）"));
        row(detail.findViewById(R.id.recyclerView), 1, 0).performClick();
        HomeImgFullScreen full = next(detail, HomeImgFullScreen.class);
        // The full-screen picture is not the first upload, while the contrast button below opens
        // exactly that first upload.
        assertNotEquals(Pictures.url(firstImg), full.getIntent().getStringExtra("url"));
        click(detail, R.id.ivImgContrast); // the reference: the first picture uploaded
        assertEquals(Pictures.url(firstImg), next(detail, ScanImageActivity.class).getIntent().getStringExtra("url"));
        click(detail, R.id.btNextPage);
        next(detail, MyReportStatisticalActivity.class);

        // The first-report link on the list opens a page showing one uploaded picture, with its
        // own way on to statistics.
        click(reports, R.id.tvFirstReport);
        MyReportFirstUploadActivity first = next(reports, MyReportFirstUploadActivity.class);
        row(first.findViewById(R.id.firstRecyclerView), 1, 0);
        click(first, R.id.btFirstNextPage);
        next(first, MyReportStatisticalActivity.class);
    }

    @Test
    public void statisticsShowThisYearsUploads() {
        Pictures.logIn("统计用户");
        uploadedRun("一");
        uploadedRun("二");
        Activity host = SharedPagesTest.host();
        MyReportStatisticalActivity.start(host);
        MyReportStatisticalActivity stats = next(host, MyReportStatisticalActivity.class);
        waitFor("the hint", () -> text(stats.getWindow().getDecorView(), R.id.tvReportHint).contains("次"));
        // Two uploads on the same day give a total of 2 and a longest run of 1 day.
        assertEquals("本期您的累计上传美光次数为2次、本期最高连续美光次数为1天，请继续加油",
                text(stats.getWindow().getDecorView(), R.id.tvReportHint));
        List<lecho.lib.hellocharts.model.Column> months = ((lecho.lib.hellocharts.view.ColumnChartView)
                stats.findViewById(R.id.columnChartView)).getColumnChartData().getColumns();
        // One column per month of the year; both uploads fall in the current month's column, index
        // month minus 1.
        assertEquals(12, months.size());
        assertEquals(2f, months.get(java.time.LocalDate.now().getMonthValue() - 1).getValues().get(0).getValue(), 0f);
        click(stats, R.id.btBack);
        assertTrue(stats.isFinishing());
    }

    @Test
    public void cancelledPhotoIsNotUploaded() throws Exception {
        Pictures.logIn("拍照取消");
        forgetFileProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.android.camera", "Camera");
        // A camera activity with an IMAGE_CAPTURE filter is registered, so the app finds an
        // activity to handle the capture intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, shoots);
        Activity host = SharedPagesTest.host();
        HomeFeedbackActivity.start(host, false);
        HomeFeedbackActivity feedback = next(host, HomeFeedbackActivity.class);
        row(feedback.findViewById(R.id.recyclerView), 1, 0).findViewById(R.id.icon).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_choose_pic_camera).performClick();
        Intent shoot = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // A cancelled capture with no data must not start an upload.
        shadowOf(feedback).receiveResult(shoot, Activity.RESULT_CANCELED, null);
        assertSame(chooser, ShadowDialog.getLatestDialog()); // no upload (and its loading) started
    }

    @Test
    public void failedPictureUploadHidesTheLoading() {
        // The session is logged out after login, so the picture upload fails on the server.
        Pictures.logIn("上传失败").logOut();
        Activity host = SharedPagesTest.host();
        HomeFeedbackActivity.start(host, false);
        HomeFeedbackActivity feedback = next(host, HomeFeedbackActivity.class);
        row(feedback.findViewById(R.id.recyclerView), 1, 0).findViewById(R.id.icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_pic_gallery).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Uri a = Uri.parse("content://gallery.test/pictures/3");
        shadowOf(feedback.getContentResolver()).registerInputStream(a, new ByteArrayInputStream(Pictures.png(5, 5)));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(a));
        // After the failed upload, the latest dialog, the loading one, must no longer be showing.
        waitFor("the loading hidden", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void replyWithACommaIsPostedAsWritten() {
        Pictures.logIn("逗号回复");
        uploadedRun("有点干");
        MyRecordActivity records = records();
        View record = row(page(records, RecordUploadingFragment.class).findViewById(R.id.recyclerView), 1, 0);
        ((TextView) record.findViewById(R.id.etComment)).setText("好的, 谢谢");
        record.findViewById(R.id.tvSend).performClick();
        waitForToast(records.getString(R.string.text_toast_reply_success));
        // Index 1 is the user's reply, since the expert's opinion comes first; the text must keep
        // its comma and space exactly.
        assertEquals("好的, 谢谢", api(APIManage.getApi().uploadingRecordList()).get(0).replyList.get(1).content);
    }
}

package com.brinovel.chuangying.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.api.UserCountBean;
import com.brinovel.chuangying.app.APP;
import com.brinovel.chuangying.base.BaseFragment;
import com.brinovel.chuangying.model.AppData;
import com.brinovel.chuangying.model.MyBannerListBean;
import com.brinovel.chuangying.model.UserInfoBean;
import com.brinovel.chuangying.ui.activity.FAQPageActivity;
import com.brinovel.chuangying.ui.activity.InfoCardPageActivity;
import com.brinovel.chuangying.ui.activity.MyBeautyActivity;
import com.brinovel.chuangying.ui.activity.MyNewsPageActivity;
import com.brinovel.chuangying.ui.activity.MyPersonalPageActivity;
import com.brinovel.chuangying.ui.activity.MyProductPageActivity;
import com.brinovel.chuangying.ui.activity.MyRecordActivity;
import com.brinovel.chuangying.ui.activity.MyRepairsPageActivity;
import com.brinovel.chuangying.ui.activity.MyReportPageActivity;
import com.brinovel.chuangying.ui.activity.MySetPageActivity;
import com.brinovel.chuangying.ui.activity.MyUserAgreementActivity;
import com.brinovel.chuangying.ui.activity.WebViewServiceActivity;
import com.brinovel.chuangying.ui.activity.cs.CsServiceActivity;
import com.brinovel.chuangying.utils.GlideImageLoader;
import com.brinovel.chuangying.utils.RxThreadTransformer;
import com.brinovel.chuangying.utils.ToolUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Profile tab. Profile fields are cached in APP statics, so onResume can redraw the name and
 * avatar without waiting for a new request.
 */
public class MyFragment extends BaseFragment {
    private TextView tvUserName;
    private TextView tvUserDetails;
    private TextView tvUserNews;
    private ImageView ivHead;

    public MyFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        rootView.findViewById(R.id.flNews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvUserDetails = rootView.findViewById(R.id.tvUserDetails);
        tvUserNews = rootView.findViewById(R.id.tvUserNews);
        tvUserName = rootView.findViewById(R.id.tvUserName);
        ivHead = rootView.findViewById(R.id.ivHead);
        setOnClickListener(R.id.btBaike, R.id.btKefu, R.id.btReport, R.id.btBeauty, R.id.fl_set,
                R.id.flInfoCard, R.id.flReport, R.id.flFAQ, R.id.flUserAgreement,
                R.id.flUserPrivacy, R.id.useRecord, R.id.flPersonalDetails, R.id.flNews,
                R.id.flAfterService);
    }

    @Override
    public void initData() {
        onPictureShows();
        onUserInfo();
        onUserCount();
        onGetBannerList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btBaike:
                MyProductPageActivity.start(getContext());
                break;
            case R.id.btBeauty:
                MyBeautyActivity.start(getContext());
                break;
            case R.id.btKefu:
                ToolUtil.launchKefu(getContext());
                break;
            case R.id.btReport:
                MyRepairsPageActivity.start(getContext());
                break;
            case R.id.fl_set:
                MySetPageActivity.start(getContext());
                break;
            case R.id.flAfterService:
                CsServiceActivity.start(getContext());
                break;
            case R.id.flFAQ:
                FAQPageActivity.start(getContext());
                break;
            case R.id.flInfoCard:
                InfoCardPageActivity.start(getContext());
                break;
            case R.id.flNews:
                MyNewsPageActivity.start(getContext());
                break;
            case R.id.flPersonalDetails:
                MyPersonalPageActivity.start(getContext());
                break;
            case R.id.flReport:
                MyReportPageActivity.start(getContext());
                break;
            case R.id.flUserAgreement:
                // One screen serves both entries: 1 opens the agreement page and 2 opens the
                // privacy page.
                MyUserAgreementActivity.start(getContext(), 1);
                break;
            case R.id.flUserPrivacy:
                MyUserAgreementActivity.start(getContext(), 2);
                break;

            case R.id.useRecord:
                MyRecordActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // headImg is null until onUserInfo has succeeded once. Until then the current avatar is
        // left unchanged.
        if (APP.headImg != null) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(getContext()).load(APP.headImg)
                    .error(R.mipmap.icon_my_default_avatar)
                    .apply(options).into(ivHead);
        }
        tvUserName.setText(APP.nikeName);
    }

    private void onUserInfo() {
        addDisposable(APIManage.getApi().userInfo()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<UserInfoBean>() {

                    @Override
                    public void onSucceed(UserInfoBean bean) {
                        Log.d("====", "用户信息接口请求----->成功");
                        // The values are stored globally, so later onResume calls show the same
                        // avatar and name.
                        APP.headImg = bean.avatar;
                        APP.userId = bean.userId;
                        APP.nikeName = bean.userName;
                        APP.phone = bean.phone;

                        tvUserName.setText(bean.userName);
                        // The device count comes from AppData, not from this response.
                        tvUserDetails.setText(AppData.Get().mBindNum + getString(R.string.text_my_device_ct));
                        RequestOptions options = RequestOptions
                                .circleCropTransform();
                        Glide.with(getContext()).load(bean.avatar)
                                .error(R.mipmap.icon_my_default_avatar)
                                .apply(options).into(ivHead);
                    }
                }));
    }

    /**
     * mImages and mBanners are filled together. Banner position i reads mBanners.get(i), so both
     * lists must keep the same length and order.
     */
    private List<String> mImages = new ArrayList<>();
    private List<MyBannerListBean> mBanners = new ArrayList<>();

    private void onGetBannerList() {
        addDisposable(APIManage.getApi().myGetBanner()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<List<MyBannerListBean>>() {
                    @Override
                    public void onSucceed(List<MyBannerListBean> beans) {
                        Log.d("====", "用户信息接口请求----->成功");

                        // Both lists are cleared together so a repeated load keeps them paired.
                        mImages.clear();
                        mBanners.clear();
                        for (int i = 0; i < beans.size(); i++) {
                            // mb_end must be a date and a time separated by a space, using '-' and
                            // ':'. Any other shape throws an index or number exception. Seconds,
                            // if present, are ignored.
                            String[] split = beans.get(i).mb_end.split(" ");
                            String[] splits = split[0].split("-");
                            String[] split2 = split[1].split(":");

                            // Calendar.MONTH is zero-based. The +1 below lines it up with the
                            // month written in mb_end.
                            Calendar mCalendar = Calendar.getInstance();
                            int mYear = mCalendar.get(Calendar.YEAR);//获取当前年份
                            int mMonth = mCalendar.get(Calendar.MONTH) + 1;//获取当前月份
                            int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);//获取当日期
                            int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);//小时
                            int mMinut = mCalendar.get(Calendar.MINUTE);//分钟

                            // Only banners whose end time (yyyy-MM-dd HH:mm) is still ahead are shown
                            long now = ((mYear * 100L + mMonth) * 100L + mDay) * 10000L + mHour * 100L + mMinut;
                            // Both sides are packed as yyyyMMddHHmm digits, so numeric order
                            // matches time order. For example, hour 9 and minute 5 add 905. With a
                            // strict comparison, a banner ending in the current minute is already
                            // hidden.
                            long end = ((Integer.parseInt(splits[0]) * 100L + Integer.parseInt(splits[1])) * 100L
                                    + Integer.parseInt(splits[2])) * 10000L
                                    + Integer.parseInt(split2[0]) * 100L + Integer.parseInt(split2[1]);
                            if (now < end) {
                                mImages.add(beans.get(i).mb_img_url);
                                mBanners.add(beans.get(i));
                            }
                        }
                        // This runs even when no banner passed the filter, so the banner may start
                        // with an empty list.
                        onBanner();
                    }
                }));
    }

    private void onUserCount() {
        addDisposable(APIManage.getApi().userCount()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<UserCountBean>() {
                    @Override
                    public void onSucceed(UserCountBean bean) {
                        // count arrives as a string and must parse as an int, or the callback
                        // throws.
                        int unreadCount = Integer.parseInt(bean.count);
                        Log.d("==message==", "消息未读显示接口----->成功===消息数" + unreadCount);
                        // A count of zero or less hides the badge.
                        if (unreadCount > 0) {
                            tvUserNews.setText(bean.count);
                        } else {
                            tvUserNews.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void onBanner() {
        Banner mImageBanner = rootView.findViewById(R.id.banner);
        // The banner is rebuilt on each response. The click listener reads mBanners at click time,
        // so it always uses the latest filtered list.
        mImageBanner.setImageLoader(new GlideImageLoader());
        mImageBanner.setImages(mImages);
        mImageBanner.isAutoPlay(true);
        mImageBanner.setDelayTime(2000);
        mImageBanner.start();
        mImageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MyBannerListBean bean = mBanners.get(position);
                WebViewServiceActivity.start(getContext(), bean.mb_title, bean.mb_href);
            }
        });
    }

    private void onPictureShows() {
    }
}

/*
 * Fragment counterpart of BaseActivity: onCreateView inflates getLayoutId into rootView, runs
 * initView and then initData, and returns the view. The helpers for clicks, toasts and
 * subscriptions work against that view and the host activity.
 */
package com.brinovel.chuangying.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        return rootView;
    }

    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            // Ids are looked up in rootView, so call this only after onCreateView has set it.
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    public void showToast(String text) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Posting to the UI thread lets callers on background threads show a toast; once the
            // fragment is detached from its activity, nothing is shown.
            activity.runOnUiThread(() -> {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * The host must be a BaseActivity; these subscriptions then last until the activity's
     * onDestroy, not the fragment's.
     */
    public void addDisposable(Disposable disposable) {
        ((BaseActivity) getActivity()).addDisposable(disposable);
    }
}
